// Stand-in for the core library's Insets: left, top, right and bottom in pixels.
package unnamed;

import android.graphics.Insets;

public final class CompatInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public CompatInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** toCompatInsets: the platform insets' four sides. */
    public static CompatInsets toCompatInsets(Insets insets) {
        return new CompatInsets(insets.left, insets.top, insets.right, insets.bottom);
    }
}
