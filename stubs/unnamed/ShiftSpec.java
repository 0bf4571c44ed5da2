// Stand-in for the UI toolkit's BaselineShift: the multiplier.
package unnamed;

public final class ShiftSpec {
    public final float multiplier;

    public ShiftSpec(float multiplier) {
        this.multiplier = multiplier;
    }
}
