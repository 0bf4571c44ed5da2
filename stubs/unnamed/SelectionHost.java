// Stand-in for the UI toolkit's selection host: the selection state that I0 gives (i: active, j and k: the scroll values).
package unnamed;

public class SelectionHost {
    public final Selection selection = new Selection();

    public Selection I0() {
        return selection;
    }

    public static final class Selection {
        public boolean i;
        public long j;
        public long k;
    }
}
