// Stand-in for a merged library constants holder: the shared empty list and the default colour.
package unnamed;

import java.util.List;

public final class Colors {
    public static final List empty = EmptyItemList.INSTANCE;

    /** The default colour: the transparent Color. */
    public static final Color DEFAULT = Color.DEFAULT;
}
