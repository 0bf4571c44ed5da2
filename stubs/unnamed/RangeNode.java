// Stand-in for the UI toolkit's modifier node that follows the range provided above it.
package unnamed;

import java.util.HashMap;

public final class RangeNode {
    public final RangeNode parent;
    public final HashMap<Object, Object> provided = new HashMap<>();
    public RangeInfo pendingRange;
    public RangeValue activeRange;

    public RangeNode(RangeNode parent) {
        this.parent = parent;
    }
}
