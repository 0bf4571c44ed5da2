// Stand-in for the UI toolkit's Offset value class: x and y float bits packed (x high).
package unnamed;

public final class OffsetValue {
    public final long packed;

    public OffsetValue(long packed) {
        this.packed = packed;
    }
}
