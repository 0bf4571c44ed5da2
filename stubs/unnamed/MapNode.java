// Stand-in for the collections library's hash trie node: 32 slots picked by 5 hash bits a level, each a key or a child.
package unnamed;

import java.util.Objects;

public final class MapNode {
    final int level;
    int used;
    final Object[] keys = new Object[32], values = new Object[32];
    final MapNode[] nodes = new MapNode[32];

    MapNode(int level) {
        this.level = level;
    }

    boolean has(int slot) {
        return (used >>> slot & 1) != 0;
    }

    // Levels 0-6 use the hash; level 7 holds keys of equal hash one after another.
    int slot(Object key) {
        if (level < 7) return Objects.hashCode(key) >>> level * 5 & 31;
        int i = 0;
        while (has(i) && !Objects.equals(keys[i], key)) i++;
        return i;
    }
}
