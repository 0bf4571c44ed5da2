// Stand-in for the UI toolkit's SemanticsConfiguration: semantics properties recorded by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ro2 {
    public final Map<qo2, Object> props = new LinkedHashMap<>();

    public void a(qo2 key, Object value) {
        props.put(key, value);
    }

    public Object get(qo2 key) {
        return props.get(key);
    }
}
