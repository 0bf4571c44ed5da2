// Stand-in for the UI toolkit's IntSize value class: width in the high and height in the low 32 bits.
package unnamed;

public final class PackedSize {
    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }
}
