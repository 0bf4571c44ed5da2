// Stand-in for the UI toolkit runtime's mutation policies: y is structural equality.
package unnamed;

public final class sr1 {
    public static final os2 y = GeometryUtil::areEqual;
}
