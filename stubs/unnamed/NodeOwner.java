// Stand-in for the UI toolkit's node owner: the node it holds.
package unnamed;

public class NodeOwner {
    public ElementNode node;
}
