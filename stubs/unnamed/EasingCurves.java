// Stand-in for the UI toolkit's easing curves: DEFAULT is FastOutSlowInEasing.
package unnamed;

public final class EasingCurves {
    public static final CubicEasing DEFAULT = new CubicEasing(0.4f, 0.2f, 1.0f);
}
