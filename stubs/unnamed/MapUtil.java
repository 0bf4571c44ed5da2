// Stand-in for kotlin-stdlib's map helpers.
package unnamed;

public final class MapUtil {
    /** A HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < 1 << 30) return (int) (expectedSize / 0.75F + 1.0F);
        return Integer.MAX_VALUE;
    }

    /** The pairs' map, in their order; a repeated key keeps its last value. */
    public static java.util.Map toMap(Iterable pairs) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap<>();
        for (Object pair : pairs) map.put(((MatchResult) pair).first, ((MatchResult) pair).second);
        return map;
    }
}
