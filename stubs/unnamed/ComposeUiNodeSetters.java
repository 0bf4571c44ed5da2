// Stand-in for the UI toolkit's node setters (H measure policy: a row policy lays the node out as a row; G locals;
// I composite key hash; F modifier, applied to the node's view) and its vertical alignment t (centred).
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class ComposeUiNodeSetters {
    public static final Callback H = (node, policy) -> {
        ((LinearLayout) node).setOrientation(policy instanceof RowMeasurePolicy ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        return kotlin.Unit.INSTANCE;
    };
    public static final Callback G = (node, locals) -> kotlin.Unit.INSTANCE;
    public static final Callback I = UiNodeOps.SET_COMPOSITE_KEY_HASH;
    public static final Callback F = (node, modifier) -> {
        ((Modifier) modifier).applyTo((View) node);
        return kotlin.Unit.INSTANCE;
    };
    public static final VerticalBiasAlignment t = new VerticalBiasAlignment(0f);
}
