// Stand-in for the saved-state library's ViewTreeSavedStateRegistryOwner.get: the owner tagged on the view or its nearest ancestor.
package unnamed;

import android.view.View;

public final class ViewTreeSavedStateOwners {
    public static Object get(View view) {
        return ViewTreeLifecycleOwners.find(view, 2131296440);
    }
}
