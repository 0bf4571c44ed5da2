// Stand-in for the UI toolkit's Row: content (a RowScope lambda) laid out side by side.
package unnamed;

public final class Row {
    public static void row(Modifier modifier, SpacedArrangement arrangement, Object alignment, Object scope, int a, int b, Function3 content,
            Composer composer, int changed, int defaults) {
        composer.layout(true, (c, ch) -> content.invoke(UiNode.INSTANCE, c, 0));
    }
}
