// Stand-in for the compiled iterators that a kind byte tells apart; kind 0 walks a list of enum entries in order.
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class EnumIterator implements Iterator<Object> {
    private final Iterator<?> entries;
    public final byte kind;

    public EnumIterator(List<?> entries, byte kind) {
        this.entries = entries.iterator();
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
