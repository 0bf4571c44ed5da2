// Stand-in for the collections library's hash trie map: its entries sit in a tree of MapNodes, at most 8 deep.
package unnamed;

import java.util.Objects;

/**
 * Unlike the library's map, this stub has no way to remove an entry.
 */
public final class NodeMap {
    public final MapNode table = new MapNode(0);
    public int size;

    private MapNode find(Object key) {
        for (MapNode n = table; n != null; n = n.nodes[n.slot(key)]) {
            int i = n.slot(key);
            if (n.has(i) && Objects.equals(n.keys[i], key)) return n;
        }
        return null;
    }

    public Object get(Object key) {
        MapNode n = find(key);
        return n == null ? null : n.values[n.slot(key)];
    }

    public boolean containsKey(Object key) {
        return find(key) != null;
    }

    public void put(Object key, Object value) {
        for (MapNode n = table; ; n = n.nodes[n.slot(key)]) {
            int i = n.slot(key);
            if (!n.has(i)) {
                n.used |= 1 << i;
                n.keys[i] = key;
                n.values[i] = value;
                size++;
                return;
            }
            if (Objects.equals(n.keys[i], key)) {
                n.values[i] = value;
                return;
            }
            if (n.nodes[i] == null) n.nodes[i] = new MapNode(n.level + 1);
        }
    }
}
