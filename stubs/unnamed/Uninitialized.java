// Stand-in for Kotlin's marker of a lazy value not worked out yet.
package unnamed;

public final class Uninitialized {
    public static final Object VALUE = new Object();
}
