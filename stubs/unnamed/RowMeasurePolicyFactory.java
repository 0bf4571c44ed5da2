// Stand-in for the UI toolkit's row measure policy factory.
package unnamed;

public final class RowMeasurePolicyFactory {
    public static RowMeasurePolicy rowMeasurePolicy(Object arrangement, VerticalBiasAlignment alignment, Composer composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
