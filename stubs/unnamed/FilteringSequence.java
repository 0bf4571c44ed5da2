// Stand-in for kotlin-stdlib's FilteringSequence: the elements for which the predicate gives sendWhen; hands on to kotlin.sequences.
package unnamed;

import java.util.Iterator;

public final class FilteringSequence implements kotlin.sequences.Sequence<Object> {
    public final kotlin.sequences.Sequence<Object> source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteringSequence(kotlin.sequences.Sequence<Object> source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        return kotlin.sequences.SequencesKt.filter(source, element -> predicate.invoke(element).equals(sendWhen)).iterator();
    }
}
