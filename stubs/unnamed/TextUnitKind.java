// Stand-in for the UI toolkit's TextUnitType value class: the unit type bits (1 << 32 sp, 2 << 32 em).
package unnamed;

public final class TextUnitKind {
    public final long packed;

    public TextUnitKind(long packed) {
        this.packed = packed;
    }

    public static boolean equalsPacked(long a, long b) {
        return a == b;
    }
}
