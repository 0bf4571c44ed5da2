// Stand-in for the Kotlin runtime's job-state unboxing as the Java code names it; and a draw scope's circle of a radius.
package unnamed;

public class GeometryUtil {
    public static Object unboxState(Object state) {
        return state instanceof IncompleteState.Box ? ((IncompleteState.Box) state).state : state;
    }

    /** The circle of the given radius that a draw scope's content is drawn in. */
    public static Geometry geometryFor(DrawScope scope, float radius) {
        return new Geometry(radius);
    }
}
