// Stand-in for the UI toolkit's Modifier.Node: E0 (shouldAutoInvalidate) is true unless a node says otherwise.
package unnamed;

public abstract class ModifierNode implements ElementNode {
    public boolean E0() {
        return true;
    }
}
