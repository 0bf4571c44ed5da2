// Stand-in for the UI toolkit's Color value class equality: two packed colours are equal when their longs are.
package unnamed;

public final class ColorUtil {
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
