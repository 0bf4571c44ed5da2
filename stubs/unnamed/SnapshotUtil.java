// Stand-in for the UI toolkit's snapshot helpers: capture takes the states' values; reconcile shows a popup's content only while it has an anchor.
package unnamed;

import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SnapshotUtil {
    public static List capture(Snapshot snapshot) {
        ArrayList values = new ArrayList<>(snapshot.states.length);
        for (MutableState state : snapshot.states) values.add(state.getValue());
        return Collections.unmodifiableList(values);
    }

    public static void reconcile(Popup popup) {
        popup.view.setVisibility(popup.anchor == null ? View.GONE : View.VISIBLE);
    }
}
