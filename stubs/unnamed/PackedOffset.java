// Stand-in for the UI toolkit's Offset: x and y floats packed into a long (x in the high half).
package unnamed;

public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }

    /** True when x or y is NaN. */
    public static boolean isNaN(long packed) {
        return Float.isNaN(Float.intBitsToFloat((int) (packed >>> 32))) || Float.isNaN(Float.intBitsToFloat((int) packed));
    }
}
