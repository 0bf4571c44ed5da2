// Stand-in for the UI toolkit's IntervalList lookup: the entry at an index.
package unnamed;

public interface IndexLookup {
    Object get(int index);
}
