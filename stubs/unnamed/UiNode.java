// Stand-in for the UI toolkit's RowScope: the scope a row's or a button's content runs in.
package unnamed;

public final class UiNode {
    public static final UiNode INSTANCE = new UiNode();
}
