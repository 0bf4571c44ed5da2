// Stand-in for Kotlin's map helpers: a copy of a map and a read-only view of it; and a solid colour brush.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Defaults2 {
    public static Map copy(Map map) {
        return new LinkedHashMap(map);
    }

    public static Map readOnly(Map map) {
        return Collections.unmodifiableMap(map);
    }

    /** The UI toolkit's SolidColor brush of a colour. */
    public static DefaultsSpec of(Color color) {
        return new DefaultsSpec(color);
    }
}
