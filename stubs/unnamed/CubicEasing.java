// Stand-in for the UI toolkit's CubicBezierEasing with its second control point's x at 0: control points (a, 0) and (c, d).
package unnamed;

public final class CubicEasing {
    public final float a;
    public final float c;
    public final float d;

    public CubicEasing(float a, float c, float d) {
        this.a = a;
        this.c = c;
        this.d = d;
    }

    private static float bezier(float p1, float p2, float t) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    /** The eased value at a fraction in [0, 1]: the curve's y where its x is the fraction. */
    public float transform(float fraction) {
        if (fraction <= 0f || fraction >= 1f) return Math.max(0f, Math.min(1f, fraction));
        float lo = 0f, hi = 1f, t = fraction;
        for (int i = 0; i < 30; i++) {
            t = (lo + hi) / 2;
            if (bezier(a, c, t) < fraction) lo = t; else hi = t;
        }
        return bezier(0f, d, t);
    }
}
