// Stand-in for the UI toolkit's node setters (the measure policy: a row policy lays the node out as a row; the locals;
// the composite key hash; the modifier, applied to the node's view) and its vertical alignment CENTER_VERTICALLY.
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class ComposeUiNodeSetters {
    public static final Callback SET_MEASURE_POLICY = (node, policy) -> {
        ((LinearLayout) node).setOrientation(policy instanceof RowMeasurePolicy ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        return kotlin.Unit.INSTANCE;
    };
    public static final Callback SET_RESOLVED_COMPOSITION_LOCALS = (node, locals) -> kotlin.Unit.INSTANCE;
    public static final Callback SET_COMPOSITE_KEY_HASH = UiNodeOps.SET_COMPOSITE_KEY_HASH;
    public static final Callback SET_MODIFIER = (node, modifier) -> {
        ((Modifier) modifier).applyTo((View) node);
        return kotlin.Unit.INSTANCE;
    };
    public static final VerticalBiasAlignment CENTER_VERTICALLY = new VerticalBiasAlignment(0f);
}
