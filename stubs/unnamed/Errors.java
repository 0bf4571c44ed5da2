// Stand-in for the Kotlin runtime's error helpers: an index failure, and an exhaustive when that matched no branch.
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
