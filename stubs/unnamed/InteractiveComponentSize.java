// Stand-in for the UI toolkit's minimum interactive size modifier: the modifier as it is (views keep their own size).
package unnamed;

public final class InteractiveComponentSize {
    public static Modifier minimumInteractiveComponentSize(Composer composer, Modifier modifier) {
        return modifier;
    }
}
