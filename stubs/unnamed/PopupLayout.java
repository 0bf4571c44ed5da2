// Stand-in for the UI toolkit's popup layout: the view a popup shows in, the window (x) it is added to with its
// params (y), and o, which sets what it shows and where.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupLayout extends FrameLayout {
    public final ViewGroup x;
    public final ViewGroup.LayoutParams y;
    public Supplier onDismiss;
    public PopupProperties properties;
    public String testTag;
    public LayoutDirectionValue direction;

    public PopupLayout(Context context, ViewGroup x, ViewGroup.LayoutParams y) {
        super(context);
        this.x = x;
        this.y = y;
    }

    public void o(Supplier onDismiss, PopupProperties properties, String testTag, LayoutDirectionValue direction, Density density) {
        this.onDismiss = onDismiss;
        this.properties = properties;
        this.testTag = testTag;
        this.direction = direction;
        setTag(testTag);
    }
}
