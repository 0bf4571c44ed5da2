// Stand-in for the collections library's trie iterator: walks the nodes depth first with one cursor a level.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CursorIterator implements Iterator {
    final Cursor[] path;
    int depth;

    public CursorIterator(MapNode root, Cursor[] path) {
        this.path = path;
        path[0].reset(root);
    }

    // Leaves the top cursor on the next key; false once every node is done.
    private boolean advance() {
        while (depth >= 0) {
            Cursor c = path[depth];
            if (c.index < 32) {
                if (c.node.has(c.index)) return true;
                c.index++;
            } else if (c.index < 64) {
                MapNode child = c.node.nodes[c.index++ - 32];
                if (child != null) path[++depth].reset(child);
            } else {
                depth--;
            }
        }
        return false;
    }

    @Override
    public boolean hasNext() {
        return advance();
    }

    @Override
    public Object next() {
        if (!advance()) throw new NoSuchElementException();
        Cursor c = path[depth];
        Object result = c.current();
        c.index++;
        return result;
    }
}
