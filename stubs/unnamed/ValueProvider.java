// Stand-in for the UI toolkit's saveable value provider: the map of values it gives when the registry saves.
package unnamed;

import java.util.Map;

public interface ValueProvider {
    Map collect();
}
