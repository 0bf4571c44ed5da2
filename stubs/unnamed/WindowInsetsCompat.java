// Stand-in for the core library's WindowInsetsCompat: wraps platform insets in the API 30 implementation.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsetsCompatImpl impl;

    private WindowInsetsCompat(WindowInsets insets) {
        this.impl = new WindowInsetsCompatApi30(this, insets);
    }

    /** toWindowInsetsCompat; the view (root view bounds) is not used by the API 30 implementation. */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets);
    }
}
