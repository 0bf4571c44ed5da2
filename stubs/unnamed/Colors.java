// Stand-in for a merged library constants holder: the shared empty list.
package unnamed;

import java.util.List;

public final class Colors {
    public static final List empty = EmptyItemList.INSTANCE;
}
