// Stand-in for the compiled scroll-semantics actions of a ScrollableSemanticsNode: kind 0 maps an item key to its index, kind 1 scrolls by (x, y) along the node's axis.
package unnamed;

public final class ScrollSemanticsActions implements Function1, Callback {
    public final ScrollableSemanticsNode node;
    public final byte kind;

    public ScrollSemanticsActions(ScrollableSemanticsNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key) {
        return node.contentSource.indexOf(key);
    }

    @Override
    public Object invoke(Object x, Object y) {
        float delta = ((Number) (node.orientation == Orientation.Vertical ? y : x)).floatValue();
        node.scrollState.scrollBy(delta);
        return Boolean.TRUE;
    }
}
