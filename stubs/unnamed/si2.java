// Stand-in for the UI toolkit's row measure policy factory.
package unnamed;

public final class si2 {
    public static ti2 a(Object arrangement, ul alignment, Composer composer, int changed) {
        return new ti2(arrangement, alignment);
    }
}
