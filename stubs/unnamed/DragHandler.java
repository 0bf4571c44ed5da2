// Stand-in for the UI toolkit's timed press draw block: the action, whether it repeats, its outline and its timing.
package unnamed;

public final class DragHandler {
    public final Supplier action;
    public final boolean repeatable;
    public final Geometry geometry;
    public final FrameClock clock;

    public DragHandler(Supplier action, boolean repeatable, Geometry geometry, FrameClock clock) {
        this.action = action;
        this.repeatable = repeatable;
        this.geometry = geometry;
        this.clock = clock;
    }
}
