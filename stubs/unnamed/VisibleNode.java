// Stand-in for the UI toolkit's draw node that can be hidden.
package unnamed;

public final class VisibleNode extends RenderableNode {
    public VisibleNode(ValueState state, boolean visible) {
        super(state, visible);
    }
}
