// Stand-in for the UI toolkit's column measure policy factory.
package unnamed;

public final class ColumnMeasurePolicyFactory {
    public static ColumnMeasurePolicy columnMeasurePolicy(SpacedArrangement arrangement, Composer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement);
    }
}
