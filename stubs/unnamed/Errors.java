// Stand-in for the collections library's index failure.
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
