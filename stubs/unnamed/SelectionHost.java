// Stand-in for the UI toolkit's selection host: the selection state that getSelection gives (active, and the scroll values).
package unnamed;

public class SelectionHost {
    public final Selection selection = new Selection();

    public Selection getSelection() {
        return selection;
    }

    public static final class Selection {
        public boolean active;
        public long scrollX;
        public long scrollY;
    }
}
