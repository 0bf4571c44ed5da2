// Stand-in for the UI toolkit's vector group iterator: walks the group's child nodes in order, read-only.
package unnamed;

import java.util.Iterator;

public final class VectorIterator implements Iterator, IterableMarker {
    private final Iterator it;

    public VectorIterator(VectorGroup group) {
        this.it = group.nodes.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}
