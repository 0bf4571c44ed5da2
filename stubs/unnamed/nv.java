// Stand-in for kotlin-stdlib's collection extensions under their compiled name.
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class nv {
    /** sortedWith: a new list of the elements in the comparator's order. */
    public static List z0(Iterable items, Comparator comparator) {
        ArrayList list = new ArrayList<>();
        for (Object item : items) list.add(item);
        list.sort(comparator);
        return list;
    }
}
