// Stand-in for the core library's unhandled key event manager (below API 28): the views registered for unhandled
// keys, the ones seen with their ancestors on the last key down, and which view took each key code.
package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyTracker {
    public static final ArrayList<WeakReference<View>> listenerViews = new ArrayList<>();
    public WeakHashMap<View, Boolean> viewsWithListeners;
    public SparseArray<WeakReference<View>> capturedKeys;
    public KeyEvent lastDispatchedEvent;

    /** The deepest view on the recorded paths that is a registered listener view, children first. */
    public View findHandler(View view) {
        if (viewsWithListeners == null || !viewsWithListeners.containsKey(view)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View handler = findHandler(group.getChildAt(i));
                if (handler != null) return handler;
            }
        }
        for (WeakReference<View> listener : listenerViews) {
            if (listener.get() == view) return view;
        }
        return null;
    }
}
