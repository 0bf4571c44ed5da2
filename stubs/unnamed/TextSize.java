// Stand-in for the UI toolkit's TextUnit value class: the unit type in bits 32-39 and the value's float bits in the low 32.
package unnamed;

public final class TextSize {
    public final long packed;

    public TextSize(long packed) {
        this.packed = packed;
    }

    public static boolean equalsPacked(long a, long b) {
        return a == b;
    }

    public static float value(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    /** The unit type bits (1 << 32 sp, 2 << 32 em, 0 unspecified). */
    public static long type(long packed) {
        return packed & 0xFF00000000L;
    }
}
