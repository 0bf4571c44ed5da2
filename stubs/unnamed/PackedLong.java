// Stand-in for the equality of a value class packed into a long: equal when the longs are.
package unnamed;

public final class PackedLong {
    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
