// Stand-in for the header merge: the first headers, then the second's entries over them, in a new read-only map.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderUtils {
    public static Map<String, String> merge(Map<String, String> first, Map<String, String> second) {
        Map<String, String> merged = new LinkedHashMap<>(first);
        merged.putAll(second);
        return Collections.unmodifiableMap(merged);
    }
}
