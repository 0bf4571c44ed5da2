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

    /** The distinct elements in their first order, as a list. */
    public static List distinct(Iterable items) {
        return new ArrayList<>(toSet(items));
    }
}
