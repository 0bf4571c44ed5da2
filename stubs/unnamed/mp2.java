// Stand-in for kotlin-stdlib's SetBuilder (buildSet) under its compiled name: a set backed by a MapBuilder.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class mp2<E> extends AbstractSet<E> {
    /** The empty built set. */
    public static final mp2 i = new mp2();

    static {
        i.h.b();
    }

    public final ng1 h = new ng1();

    @Override
    public boolean add(E element) {
        return h.put(element, Boolean.TRUE);
    }

    @Override
    public Iterator<E> iterator() {
        return (Iterator<E>) java.util.Collections.unmodifiableSet(h.map.keySet()).iterator();
    }

    @Override
    public int size() {
        return h.p;
    }
}
