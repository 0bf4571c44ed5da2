// Stand-in for the UI toolkit's row measure policy: children side by side, aligned vertically.
package unnamed;

public final class RowMeasurePolicy {
    public final Object arrangement;
    public final VerticalBiasAlignment alignment;

    public RowMeasurePolicy(Object arrangement, VerticalBiasAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
