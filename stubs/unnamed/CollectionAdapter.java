// Stand-in for kotlin-stdlib's asSequence over a collection (kind 1 of its merged sequence class); hands on to kotlin.sequences.
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionAdapter implements kotlin.sequences.Sequence<Object> {
    public final Collection source;
    public final byte kind;

    public CollectionAdapter(Collection source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        return source.iterator();
    }
}
