// Stand-in for kotlin-stdlib's range functions; and the UI toolkit's TextUnit pack.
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

    /** The UI toolkit's TextUnit pack: the unit type bits with the value's float bits in the low 32. */
    public static long pack(long unitType, float value) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    /** The value clamped into [min, max]; min above max throws. */
    public static int coerceIn(int value, int min, int max) {
        if (min > max) throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        return Math.max(min, Math.min(max, value));
    }
}
