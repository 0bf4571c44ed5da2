// Stand-in for the UI toolkit's MutableIntervalList: intervals laid end to end, each a size and a value.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ActionQueue implements IndexLookup {
    public final List<Interval> intervals = new ArrayList<>();
    private int size;

    /** Appends an interval of the given size after the last one; a negative size throws. */
    public void add(int size, Object value) {
        if (size < 0) throw new IllegalArgumentException("size should be >=0, but was " + size);
        if (size == 0) return;
        intervals.add(new Interval(this.size, size, value));
        this.size += size;
    }

    public int getSize() {
        return size;
    }

    /** The interval holding the given index. */
    @Override
    public Interval get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        for (Interval interval : intervals) {
            if (index < interval.startIndex + interval.size) return interval;
        }
        throw new IllegalStateException();
    }

    public static final class Interval {
        public final int startIndex;
        public final int size;
        public final Object value;

        Interval(int startIndex, int size, Object value) {
            this.startIndex = startIndex;
            this.size = size;
            this.value = value;
        }
    }
}
