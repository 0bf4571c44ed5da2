// Stand-in for kotlin-stdlib's empty-list holder under its compiled name.
package unnamed;

import java.util.List;

public final class wg0 {
    public static final List h = EmptyItemList.INSTANCE;
}
