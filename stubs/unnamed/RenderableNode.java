// Stand-in for the UI toolkit's draw node: whether it is shown and the state it draws.
package unnamed;

public class RenderableNode {
    public final ValueState state;
    public boolean visible;

    public RenderableNode(ValueState state, boolean visible) {
        this.state = state;
        this.visible = visible;
    }
}
