// Stand-in for the collections library's trie cursor: a node and a position in it (slots 0-31 keys, 32-63 children).
package unnamed;

public abstract class Cursor {
    MapNode node;
    int index;

    void reset(MapNode node) {
        this.node = node;
        this.index = 0;
    }

    abstract Object current();
}
