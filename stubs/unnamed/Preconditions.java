// Stand-in for kotlin-stdlib's require/check failures.
package unnamed;

public final class Preconditions {
    /** A failed require: throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
