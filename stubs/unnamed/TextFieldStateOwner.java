// Stand-in for the UI toolkit's lazily built text-field state owner: its coordinates provider (c), its read observer (e) and the change callbacks of its data builder (f) and positioner (g).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextFieldStateOwner {
    public final rr0 c;
    public final Observer e = new Observer();
    public final ba f;
    public final ba g;

    public TextFieldStateOwner(rr0 c, ba f, ba g) {
        this.c = c;
        this.f = f;
        this.g = g;
    }

    /** The snapshot read observer: observeReads keeps each scope's change callback and runs the block. */
    public static final class Observer {
        public final Map<Object, ba> scopes = new LinkedHashMap<>();

        public void c(Object scope, ba onChanged, rr0 block) {
            scopes.put(scope, onChanged);
            block.a();
        }
    }
}
