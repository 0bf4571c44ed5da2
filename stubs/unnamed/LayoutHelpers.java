// Stand-in for the UI toolkit's node helpers: endNodeSetup ends a node's setup (nothing is pending here), lazyColumn
// is LazyColumn (content adds items to its scope, each shown in order).
package unnamed;

public final class LayoutHelpers {
    public static void endNodeSetup(Composer composer) {
    }

    public static void lazyColumn(int changed, int defaults, Object state, Object padding, Object reverse, Object arrangement,
            Object alignment, Function1 content, Composer composer, Object fling, Modifier modifier, Object scrollEnabled, boolean userScroll) {
        LazyListScope scope = new LazyListScope();
        content.invoke(scope);
        composer.layout(false, (c, ch) -> {
            for (int i = 0; i < scope.count; i++) scope.itemContent.invoke(scope, i, c, 0);
            return kotlin.Unit.INSTANCE;
        });
    }
}
