/*
 * Measuring pushes the stored layout direction into the owner as a side effect, then returns a
 * zero-size layout with an empty map; the items and constraints are never read.
 */
package unnamed;

import java.util.List;

public final class ParentDirectionMeasurer implements LayoutMeasurer {
    public final DirectionAwareLayout owner;
    public final LayoutDirectionValue direction;

    public ParentDirectionMeasurer(DirectionAwareLayout owner, LayoutDirectionValue direction) {
        this.owner = owner;
        this.direction = direction;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext scope, List items, long constraints) {
        owner.setParentLayoutDirection(direction);
        PlacementBlock layout = new PlacementBlock((byte) 11);
        return scope.layout(0, 0, EmptyMap.INSTANCE, layout);
    }
}
