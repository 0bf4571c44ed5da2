// Stand-in for the compiled scroll-semantics value lambdas of a ScrollableSemanticsNode: kind 0 the scroll offset, 1 its maximum, 2 the viewport length.
package unnamed;

public final class ScrollSemanticsValues implements Supplier {
    public final ScrollableSemanticsNode node;
    public final byte kind;

    public ScrollSemanticsValues(ScrollableSemanticsNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return node.scrollState.scrollOffset();
            case 1: return node.scrollState.maxScrollOffset();
            default: return (float) node.scrollState.viewport();
        }
    }
}
