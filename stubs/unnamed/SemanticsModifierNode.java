// Stand-in for the UI toolkit's SemanticsModifierNode: applySemantics applies the node's semantics to a builder.
package unnamed;

public interface SemanticsModifierNode {
    void applySemantics(SemanticsConfiguration builder);
}
