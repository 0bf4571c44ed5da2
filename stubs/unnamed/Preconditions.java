// Stand-in for kotlin-stdlib's require/check failures.
package unnamed;

public final class Preconditions {
    /** A failed require: throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** require(false) { message }. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** check(false) { message }, or error(message). */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
