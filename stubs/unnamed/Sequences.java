// Stand-in for kotlin-stdlib's Sequence.toList; hands on to kotlin.sequences.
package unnamed;

import java.util.List;

public final class Sequences {
    public static List toList(Object sequence) {
        return kotlin.sequences.SequencesKt.toList((kotlin.sequences.Sequence<Object>) sequence);
    }
}
