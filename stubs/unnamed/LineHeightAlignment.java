// Stand-in for the UI toolkit's LineHeightStyle.Alignment check: the top ratio is in [0, 1] or -1.
package unnamed;

public final class LineHeightAlignment {
    public static void validate(float topRatio) {
        if (!((topRatio >= 0f && topRatio <= 1f) || topRatio == -1f)) {
            throw new IllegalStateException("topRatio should be in [0..1] range or -1");
        }
    }
}
