// Stand-in for the UI toolkit's Modifier: what it does to the view of the node it is set on (nothing unless said).
package unnamed;

import android.view.View;

public interface Modifier {
    default void applyTo(View view) {
    }
}
