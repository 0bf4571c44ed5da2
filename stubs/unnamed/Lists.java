// Stand-in for kotlin-stdlib's list extensions plus, distinct and takeLast; hands on to kotlin.collections.
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    public static List plus(List list, Collection elements) {
        return CollectionsKt.plus((Collection<Object>) list, (Iterable<Object>) elements);
    }

    public static List distinct(List list) {
        return CollectionsKt.distinct((Iterable<Object>) list);
    }

    public static List takeLast(int count, List list) {
        return CollectionsKt.takeLast((List<Object>) list, count);
    }
}
