/*
 * Compares bytes[bytesOffset..bytesLimit) with data read from a chain of segments, starting at pos
 * and following next links whenever a segment's limit is reached.
 */
package unnamed;

public abstract class SegmentUtil {
    public static final int STABLE;

    static {
        STABLE = 0;
        "0123456789abcdef".getBytes(Charsets.UTF_8);
    }

    public static final boolean rangeEquals(
            Segment segment,
            int pos,
            byte[] bytes,
            int bytesOffset,
            int bytesLimit
    ) {
        int limit = segment.limit;
        byte[] data = segment.data;

        // Example: with pos 5 and limit 6, comparing three bytes checks one byte here and then
        // continues from the next segment's own pos. segment.next is followed without a null
        // check.
        for (; bytesOffset < bytesLimit; bytesOffset++) {
            // Continue in the next segment once this one is used up
            if (pos == limit) {
                segment = segment.next;
                data = segment.data;
                pos = segment.pos;
                limit = segment.limit;
            }
            if (data[pos] != bytes[bytesOffset]) {
                return false;
            }
            pos++;
        }

        return true;
    }
}
