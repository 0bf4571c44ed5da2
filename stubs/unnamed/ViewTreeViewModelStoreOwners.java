// Stand-in for the lifecycle library's ViewTreeViewModelStoreOwner.get: the owner tagged on the view or its nearest ancestor.
package unnamed;

import android.view.View;

public final class ViewTreeViewModelStoreOwners {
    public static Object get(View view) {
        return ViewTreeLifecycleOwners.find(view, 2131296441);
    }
}
