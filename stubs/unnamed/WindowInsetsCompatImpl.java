// Stand-in for the core library's WindowInsetsCompat implementation base: the compat holder and the platform insets it answers from.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsCompatImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    public WindowInsetsCompatImpl(WindowInsetsCompat host, WindowInsets insets) {
        this.host = host;
        this.platformInsets = insets;
    }

    public WindowInsetsCompatImpl(WindowInsetsCompat host, WindowInsetsCompatImpl other) {
        this(host, new WindowInsets(other.platformInsets));
    }

    public abstract void copyRootViewBounds(View rootView);

    public abstract CompatInsets getInsets(int typeMask);

    public abstract CompatInsets getInsetsIgnoringVisibility(int typeMask);

    public abstract boolean isVisible(int typeMask);
}
