// Stand-in for the libraries' precondition helpers: throw when a stated condition does not hold.
package unnamed;

public final class Checks {
    public static void check(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }
}
