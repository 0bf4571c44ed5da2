// Stand-in for the UI toolkit's lazily built text-field state owner: its coordinates provider (c), its read observer (e) and the change callbacks of its data builder (f) and positioner (g).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextFieldStateOwner {
    public final Supplier c;
    public final Observer e = new Observer();
    public final Function1 f;
    public final Function1 g;

    public TextFieldStateOwner(Supplier c, Function1 f, Function1 g) {
        this.c = c;
        this.f = f;
        this.g = g;
    }

    /** The snapshot read observer: observeReads keeps each scope's change callback and runs the block. */
    public static final class Observer {
        public final Map<Object, Function1> scopes = new LinkedHashMap<>();

        public void c(Object scope, Function1 onChanged, Supplier block) {
            scopes.put(scope, onChanged);
            block.invoke();
        }
    }
}
