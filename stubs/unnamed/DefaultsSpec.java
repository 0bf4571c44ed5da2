// Stand-in for the UI toolkit's solid colour brush: its colour.
package unnamed;

public final class DefaultsSpec {
    public final Color color;

    public DefaultsSpec(Color color) {
        this.color = color;
    }
}
