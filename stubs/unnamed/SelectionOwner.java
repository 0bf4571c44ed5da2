// Stand-in for the UI toolkit's selection owner: h holds the optional callback told of selection changes.
package unnamed;

public class SelectionOwner {
    public final Callbacks h = new Callbacks();

    public static final class Callbacks {
        public tr0 callback;

        public tr0 f() {
            return callback;
        }
    }
}
