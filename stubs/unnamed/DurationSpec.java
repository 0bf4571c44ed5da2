// Stand-in for the UI toolkit's TweenSpec: a duration and a delay in ms, and the easing.
package unnamed;

public final class DurationSpec {
    public final int durationMillis;
    public final int delay;
    public final CubicEasing easing;

    public DurationSpec(int durationMillis, int delay, CubicEasing easing) {
        this.durationMillis = durationMillis;
        this.delay = delay;
        this.easing = easing;
    }
}
