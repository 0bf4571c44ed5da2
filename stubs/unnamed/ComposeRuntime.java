// Stand-in for the UI toolkit runtime's reads: current gives the value a node's state holds now.
package unnamed;

public final class ComposeRuntime {
    public static Object current(RenderableNode node) {
        return node.state.getValue();
    }
}
