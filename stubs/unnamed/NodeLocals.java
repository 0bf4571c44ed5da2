// Stand-in for the UI toolkit's currentValueOf: the value provided for a key at the node or nearest above it, else null.
package unnamed;

public final class NodeLocals {
    public static Object currentValueOf(RangeNode node, Object key) {
        for (RangeNode at = node; at != null; at = at.parent) {
            if (at.provided.containsKey(key)) return at.provided.get(key);
        }
        return null;
    }
}
