// Stand-in for kotlin-stdlib's TakeSequence as the share handler uses it: the first 100 elements; hands on to kotlin.sequences.
package unnamed;

import java.util.Iterator;

public final class LimitedSequence implements kotlin.sequences.Sequence<Object> {
    public final kotlin.sequences.Sequence<Object> source;

    public LimitedSequence(kotlin.sequences.Sequence<Object> source) {
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        return kotlin.sequences.SequencesKt.take(source, 100).iterator();
    }
}
