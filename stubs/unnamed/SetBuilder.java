// Stand-in for kotlin-stdlib's SetBuilder (buildSet): a set backed by a MapBuilder.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class SetBuilder<E> extends AbstractSet<E> {
    /** The empty built set. */
    public static final SetBuilder EMPTY = new SetBuilder();

    static {
        EMPTY.backing.build();
    }

    public final MapBuilder backing = new MapBuilder();

    @Override
    public boolean add(E element) {
        return backing.put(element, Boolean.TRUE);
    }

    @Override
    public Iterator<E> iterator() {
        return (Iterator<E>) java.util.Collections.unmodifiableSet(backing.map.keySet()).iterator();
    }

    @Override
    public int size() {
        return backing.size;
    }
}
