// Stand-in for the Kotlin require() failure: throws IllegalArgumentException with the message.
package unnamed;

public final class Preconditions {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
