// Stand-in for the UI toolkit's snapshot system: mutableStateOf, and the composed views that a state write
// sends a recomposition to.
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Snapshots {
    static final Set<ComposeView> observers = new CopyOnWriteArraySet<>();

    public static MutableState mutableStateOf(Object value) {
        return new MutableState(value);
    }

    /** A state that screens read was written: each composed view composes again. */
    static void stateWritten() {
        for (ComposeView view : observers) view.invalidateComposition();
    }
}
