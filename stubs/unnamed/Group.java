// Stand-in for the collections library's scatter set: a value a slot and a metadata byte a slot, 8 to a long (below 128 = occupied, 128 = empty, 255 = the end).
package unnamed;

import java.util.Arrays;

public final class Group {
    public final Object[] values;
    public final long[] metadata;

    /** Capacity is 7, 15, 31, ...: 8 slots a word, the last word 7 and the end byte. */
    public Group(int capacity) {
        values = new Object[capacity];
        metadata = new long[(capacity >> 3) + 2];
        clear();
    }

    public void clear() {
        Arrays.fill(values, null);
        Arrays.fill(metadata, 0x8080808080808080L);
        int end = values.length;
        metadata[end >> 3] |= 255L << ((end & 7) << 3);
    }
}
