// Stand-in for the UI toolkit's lazily built text-field state owner: its coordinates provider, its read observer and the change callbacks of its data builder and positioner.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextFieldStateOwner {
    public final Supplier coordinatesProvider;
    public final Observer readObserver = new Observer();
    public final Function1 onDataChanged;
    public final Function1 onPositionChanged;

    public TextFieldStateOwner(Supplier coordinatesProvider, Function1 onDataChanged, Function1 onPositionChanged) {
        this.coordinatesProvider = coordinatesProvider;
        this.onDataChanged = onDataChanged;
        this.onPositionChanged = onPositionChanged;
    }

    /** The snapshot read observer: observeReads keeps each scope's change callback and runs the block. */
    public static final class Observer {
        public final Map<Object, Function1> scopes = new LinkedHashMap<>();

        public void observeReads(Object scope, Function1 onChanged, Supplier block) {
            scopes.put(scope, onChanged);
            block.invoke();
        }
    }
}
