// Stand-in for the lifecycle library's ViewTreeLifecycleOwner.get: the owner tagged on the view or its nearest ancestor.
package unnamed;

import android.view.View;

public final class ViewTreeLifecycleOwners {
    public static Object get(View view) {
        return find(view, 2131296437);
    }

    static Object find(View view, int key) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            Object owner = ((View) at).getTag(key);
            if (owner != null) return owner;
        }
        return null;
    }
}
