// Stand-in for Kotlin's precondition helpers (check/require): they throw with the given message.
package unnamed;

public final class Preconditions {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
