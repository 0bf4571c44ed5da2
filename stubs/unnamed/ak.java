// Stand-in for the UI toolkit's minimum interactive size modifier: the modifier as it is (views keep their own size).
package unnamed;

public final class ak {
    public static bm1 f0(Composer composer, bm1 modifier) {
        return modifier;
    }
}
