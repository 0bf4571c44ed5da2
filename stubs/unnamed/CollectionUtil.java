// Stand-in for kotlin-stdlib's collection extensions.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtil {
    /** The size of a collection, else 10, for presizing. */
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    /** The distinct elements in their first order. */
    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet<>();
        for (Object item : items) set.add(item);
        return set;
    }

    /** A new list: the items, then the element. */
    public static List plusElement(Collection items, Object element) {
        ArrayList list = new ArrayList<>(items.size() + 1);
        list.addAll(items);
        list.add(element);
        return list;
    }
}
