// Stand-in for kotlin-stdlib's DropTakeSequence: a sequence that takes its first 100 elements itself.
package unnamed;

public interface Takeable {
    kotlin.sequences.Sequence<Object> take();
}
