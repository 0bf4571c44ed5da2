// Stand-in for the UI toolkit's composition local map: the locals a node is composed with (the defaults here).
package unnamed;

public final class CompositionLocalMap {
    public static final CompositionLocalMap DEFAULTS = new CompositionLocalMap();
}
