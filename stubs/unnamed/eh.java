// Stand-in for the UI toolkit's modifier helpers: L materializes a modifier for a node, W makes a node toggleable
// (a click hands the new value to onValueChange while enabled).
package unnamed;

import android.view.View;

public final class eh {
    public static bm1 L(Composer composer, bm1 modifier) {
        return modifier;
    }

    public static bm1 W(bm1 modifier, boolean value, boolean enabled, Object role, tr0 onValueChange, int defaults) {
        return new bm1() {
            public void applyTo(View view) {
                modifier.applyTo(view);
                view.setClickable(enabled);
                if (enabled) view.setOnClickListener(v -> onValueChange.b(!value));
            }
        };
    }
}
