// Stand-in for the core library's KeyEventDispatcher.dispatchBeforeHierarchy: no view registers an unhandled-key
// listener here (the activity's own tracker does that work below API 28), so nothing is taken before the hierarchy.
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class KeyDispatch {
    public static boolean dispatchBeforeHierarchy(View root, KeyEvent event) {
        return false;
    }
}
