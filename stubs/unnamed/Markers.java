// Stand-in for the coroutine library's marker symbols: SENTINEL marks a reusable continuation slot as claimed.
package unnamed;

public final class Markers {
    public static final Object SENTINEL = new Object();
}
