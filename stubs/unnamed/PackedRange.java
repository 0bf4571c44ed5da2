// Stand-in for the UI toolkit's TextRange: start in the high and end in the low 32 bits.
package unnamed;

public final class PackedRange {
    public final long packed;

    public PackedRange(long packed) {
        this.packed = packed;
    }
}
