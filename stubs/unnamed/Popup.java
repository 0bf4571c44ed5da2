// Stand-in for the UI toolkit's popup: its content view, the anchor it shows over and where it is placed.
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class Popup {
    public final View view;
    public final Rect bounds = new Rect();
    public View anchor;

    public Popup(View view, View anchor) {
        this.view = view;
        this.anchor = anchor;
    }
}
