// Stand-in for the UI toolkit's column measure policy: children one under the other, spaced by the arrangement.
package unnamed;

public final class ColumnMeasurePolicy {
    public final SpacedArrangement arrangement;

    public ColumnMeasurePolicy(SpacedArrangement arrangement) {
        this.arrangement = arrangement;
    }
}
