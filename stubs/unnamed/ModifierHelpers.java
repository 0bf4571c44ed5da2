// Stand-in for the UI toolkit's modifier helpers: materializeModifier materializes a modifier for a node, toggleable
// makes a node toggleable (a click hands the new value to onValueChange while enabled).
package unnamed;

import android.view.View;

public final class ModifierHelpers {
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return modifier;
    }

    public static Modifier toggleable(Modifier modifier, boolean value, boolean enabled, Object role, Function1 onValueChange, int defaults) {
        return new Modifier() {
            public void applyTo(View view) {
                modifier.applyTo(view);
                view.setClickable(enabled);
                if (enabled) view.setOnClickListener(v -> onValueChange.invoke(!value));
            }
        };
    }
}
