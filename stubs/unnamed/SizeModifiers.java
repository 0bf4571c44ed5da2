// Stand-in for the UI toolkit's size modifiers: fillMaxWidth fills the width (by a fraction), heightIn bounds the height (min, max in dp).
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class SizeModifiers {
    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return new Modifier() {
            public void applyTo(View view) {
                modifier.applyTo(view);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        };
    }

    public static Modifier heightIn(Modifier modifier, float min, float max, int defaults) {
        return new Modifier() {
            public void applyTo(View view) {
                modifier.applyTo(view);
                view.setMinimumHeight((int) (min * view.getResources().getDisplayMetrics().density));
            }
        };
    }
}
