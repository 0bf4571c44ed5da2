// Stand-in for the UI toolkit's selection owner: callbacks holds the optional callback told of selection changes.
package unnamed;

public class SelectionOwner {
    public final Callbacks callbacks = new Callbacks();

    public static final class Callbacks {
        public Function1 callback;

        public Function1 getCallback() {
            return callback;
        }
    }
}
