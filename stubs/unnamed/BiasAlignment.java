// Stand-in for the UI toolkit's BiasAlignment: horizontal and vertical biases from -1 to 1.
package unnamed;

public final class BiasAlignment {
    public final float horizontal;
    public final float vertical;

    public BiasAlignment(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
