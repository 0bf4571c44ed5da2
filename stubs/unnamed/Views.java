// Stand-in for the activity library's content layout params: wrap content both ways.
package unnamed;

import android.view.ViewGroup;

public final class Views {
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
