// Stand-in for the UI toolkit's text input host: the view input connections are made for.
package unnamed;

import android.view.View;

public final class InputHost {
    public final View view;

    public InputHost(View view) {
        this.view = view;
    }
}
