// Stand-in for the UI toolkit's column measure policy factory.
package unnamed;

public final class fw {
    public static hw a(te arrangement, Composer composer, int changed) {
        return new hw(arrangement);
    }
}
