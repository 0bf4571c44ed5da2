// Stand-in for the UI toolkit's solid colour brush: its colour.
package unnamed;

public final class SolidColor {
    public final Color color;

    public SolidColor(Color color) {
        this.color = color;
    }
}
