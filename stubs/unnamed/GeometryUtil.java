// Stand-in for kotlin-stdlib's Intrinsics.areEqual.
package unnamed;

public final class GeometryUtil {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
