// Stand-in for the UI toolkit's SemanticsModifierNode: l0 applies the node's semantics to a builder.
package unnamed;

public interface SemanticsModifierNode {
    void l0(SemanticsConfiguration builder);
}
