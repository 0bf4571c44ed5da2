// Stand-in for the Kotlin runtime's small intrinsics as the Java code names them: equality and job-state unboxing; and a draw scope's circle of a radius.
package unnamed;

import java.util.Objects;

public class GeometryUtil {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Object unboxState(Object state) {
        return state instanceof IncompleteState.Box ? ((IncompleteState.Box) state).state : state;
    }

    /** The circle of the given radius that a draw scope's content is drawn in. */
    public static Geometry geometryFor(DrawScope scope, float radius) {
        return new Geometry(radius);
    }
}
