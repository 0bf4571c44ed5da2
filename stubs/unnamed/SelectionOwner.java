// Stand-in for the UI toolkit's selection owner: h holds the optional callback told of selection changes.
package unnamed;

public class SelectionOwner {
    public final Callbacks h = new Callbacks();

    public static final class Callbacks {
        public Function1 callback;

        public Function1 f() {
            return callback;
        }
    }
}
