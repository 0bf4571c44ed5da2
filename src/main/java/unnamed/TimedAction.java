/*
 * Draw-scope callback that builds geometry from half the host width and installs a DragHandler
 * holding the action, the repeat flag and a FrameClock made with durationMs, returning whatever
 * onDraw returns.
 */
package unnamed;

public final class TimedAction
implements Function1 {

    public final long durationMs;
    public final Supplier action;
    public final boolean repeatable;

	public TimedAction(long durationMs, Supplier action, boolean repeatable) {
		this.durationMs = durationMs;
		this.action = action;
		this.repeatable = repeatable;
	}

	@Override
	public Object invoke(Object query) {
		DrawScope drawScope = (DrawScope)query;
		// Half of the width packed into the upper 32 bits of the size.
		Geometry geometry = GeometryUtil.geometryFor(drawScope, Float.intBitsToFloat((int) (drawScope.host.packedSize() >> 32)) / (2F));
		FrameClock frameClock = new FrameClock(5, durationMs);
		return drawScope.onDraw(new DragHandler(action, repeatable, geometry, frameClock));
	}
}
