// Stand-in for kotlin-stdlib's DistinctSequence (kind 1 of its merged keyed sequence): elements whose key was not seen before; hands on to kotlin.sequences.
package unnamed;

import java.util.Iterator;

public final class KeyedSequence implements kotlin.sequences.Sequence<Object> {
    public final kotlin.sequences.Sequence<Object> source;
    public final Function1 keySelector;
    public final byte kind;

    public KeyedSequence(kotlin.sequences.Sequence<Object> source, Function1 keySelector, byte kind) {
        this.source = source;
        this.keySelector = keySelector;
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        return kotlin.sequences.SequencesKt.distinctBy(source, keySelector).iterator();
    }
}
