// Stand-in for kotlin-stdlib's list extensions.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ListUtil {
    /** A new list: the first collection, then the second. */
    public static ArrayList concat(Collection first, Collection second) {
        ArrayList list = new ArrayList<>(first.size() + second.size());
        list.addAll(first);
        list.addAll(second);
        return list;
    }

    /** A read-only copy. */
    public static List toList(Collection items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** A new list: the items, then the element. */
    public static List plus(Collection items, Object element) {
        ArrayList list = new ArrayList<>(items.size() + 1);
        list.addAll(items);
        list.add(element);
        return list;
    }

    /** The element at index, or null outside the list. */
    public static Object getOrNull(int index, List items) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
