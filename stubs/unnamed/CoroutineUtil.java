// Stand-in for kotlin-stdlib's listOf(element): a read-only list of one element.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CoroutineUtil {
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
