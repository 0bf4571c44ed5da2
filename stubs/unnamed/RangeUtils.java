// Stand-in for Kotlin's range helpers.
package unnamed;

public final class RangeUtils {
    public static IntProgression until(int from, int to) {
        return new IntProgression(from, to - 1);
    }
}
