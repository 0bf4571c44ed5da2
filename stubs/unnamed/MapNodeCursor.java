// Stand-in for the collections library's map trie cursor: kind 0 yields entries, kind 1 keys.
package unnamed;

import java.util.AbstractMap;

public final class MapNodeCursor extends Cursor {
    final byte kind;

    public MapNodeCursor(byte kind) {
        this.kind = kind;
    }

    @Override
    Object current() {
        Object key = node.keys[index];
        return kind == 0 ? new AbstractMap.SimpleImmutableEntry(key, node.values[index]) : key;
    }
}
