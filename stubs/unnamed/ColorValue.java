// Stand-in for the UI toolkit's Color value class: the packed colour.
package unnamed;

public final class ColorValue {
    public final long packed;

    public ColorValue(long packed) {
        this.packed = packed;
    }
}
