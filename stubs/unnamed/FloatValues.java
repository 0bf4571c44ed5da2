// Stand-in for the Kotlin runtime's float equality intrinsic (Float.compare == 0).
package unnamed;

public final class FloatValues {
    public static boolean areEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
