// Stand-in for the zip library's failure helper: throws with the message given.
package unnamed;

public final class Failures {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
