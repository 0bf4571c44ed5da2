// Stand-in for the UI toolkit's Modifier.Node: shouldAutoInvalidate is true unless a node says otherwise.
package unnamed;

public abstract class ModifierNode implements ElementNode {
    public boolean shouldAutoInvalidate() {
        return true;
    }
}
