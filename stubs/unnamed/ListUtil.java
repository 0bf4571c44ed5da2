// Stand-in for kotlin-stdlib's list extensions.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ListUtil {
    /** A new list: the first collection, then the second. */
    public static ArrayList concat(Collection first, Collection second) {
        ArrayList list = new ArrayList<>(first.size() + second.size());
        list.addAll(first);
        list.addAll(second);
        return list;
    }
}
