// Stand-in for the UI toolkit's popup layout: the view a popup shows in, the window (parentView) it is added to with its
// params, and setContent, which sets what it shows and where.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupLayout extends FrameLayout {
    public final ViewGroup parentView;
    public final ViewGroup.LayoutParams popupLayoutParams;
    public Supplier onDismiss;
    public PopupProperties properties;
    public String testTag;
    public LayoutDirectionValue direction;

    public PopupLayout(Context context, ViewGroup parentView, ViewGroup.LayoutParams popupLayoutParams) {
        super(context);
        this.parentView = parentView;
        this.popupLayoutParams = popupLayoutParams;
    }

    public void setContent(Supplier onDismiss, PopupProperties properties, String testTag, LayoutDirectionValue direction, Density density) {
        this.onDismiss = onDismiss;
        this.properties = properties;
        this.testTag = testTag;
        this.direction = direction;
        setTag(testTag);
    }
}
