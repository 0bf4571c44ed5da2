// Stand-in for the core library's WindowInsetsCompat implementation base: the compat holder and the platform insets it answers from.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class jf3 {
    public final rf3 host;
    public final WindowInsets c;

    public jf3(rf3 host, WindowInsets insets) {
        this.host = host;
        this.c = insets;
    }

    public jf3(rf3 host, jf3 other) {
        this(host, new WindowInsets(other.c));
    }

    public abstract void copyRootViewBounds(View rootView);

    public abstract l11 getInsets(int typeMask);

    public abstract l11 getInsetsIgnoringVisibility(int typeMask);

    public abstract boolean isVisible(int typeMask);
}
