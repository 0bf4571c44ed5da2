// Stand-in for the UI toolkit's layout node operations: the node constructor (a vertical LinearLayout) and
// the setter of a node's composite key hash.
package unnamed;

import android.widget.LinearLayout;

public final class UiNodeOps {
    public static final NodeFactory CONSTRUCTOR = context -> {
        LinearLayout node = new LinearLayout(context);
        node.setOrientation(LinearLayout.VERTICAL);
        return node;
    };

    /** Keeps the key hash on the node's view. */
    public static final Callback SET_COMPOSITE_KEY_HASH = (node, keyHash) -> {
        ((android.view.View) node).setTag(keyHash);
        return kotlin.Unit.INSTANCE;
    };
}
