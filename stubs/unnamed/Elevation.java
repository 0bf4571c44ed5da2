// Stand-in for the UI toolkit's Dp value class: an elevation in dp.
package unnamed;

public final class Elevation {
    public final float value;

    public Elevation(float value) {
        this.value = value;
    }
}
