// Stand-in for the UI toolkit's SaveableStateRegistry: its value providers by key and the saved state they are collected into.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SaveableRegistry {
    public final SlotMap valueProviders = new SlotMap();
    public final Map savedState = new HashMap();
}
