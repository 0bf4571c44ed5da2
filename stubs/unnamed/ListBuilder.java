// Stand-in for kotlin-stdlib's ListBuilder (buildList).
package unnamed;

import java.util.ArrayList;

public final class ListBuilder extends ArrayList<Object> {
    public ListBuilder(int capacity) {
        super(capacity);
    }

    /** Ends a buildList block: the built list. */
    public static ListBuilder build(ListBuilder builder) {
        return builder;
    }
}
