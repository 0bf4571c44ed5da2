// Stand-in for the UI toolkit's bounds value class, packed into a long.
package unnamed;

public final class Bounds {
    public final long packed;

    public Bounds(long packed) {
        this.packed = packed;
    }
}
