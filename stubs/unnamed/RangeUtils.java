// Stand-in for kotlin-stdlib's range functions.
package unnamed;

public final class RangeUtils {
    /** from until to: the ints from inclusive to exclusive. */
    public static IntRange until(int from, int to) {
        return to <= Integer.MIN_VALUE ? new IntRange(1, 0, 1) : new IntRange(from, to - 1, 1);
    }

    /** The value clamped into the range; an empty range throws. */
    public static int coerceIn(int value, IntRange range) {
        if (range.first > range.last) throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
        return Math.max(range.first, Math.min(range.last, value));
    }

    /** The value clamped into [min, max]; min above max throws. */
    public static long coerceIn(long value, long min, long max) {
        if (min > max) throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        return Math.max(min, Math.min(max, value));
    }
}
