// Stand-in for the Kotlin runtime's small intrinsics as the Java code names them: equality and job-state unboxing.
package unnamed;

import java.util.Objects;

public final class GeometryUtil {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Object unboxState(Object state) {
        return state instanceof IncompleteState.Box ? ((IncompleteState.Box) state).state : state;
    }
}
