// Stand-in for the UI toolkit's TextRange value class: start in the high and end in the low 32 bits of a long.
package unnamed;

public final class TextRanges {
    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static String format(long packed) {
        return "TextRange(" + (int) (packed >> 32) + ", " + (int) packed + ')';
    }
}
