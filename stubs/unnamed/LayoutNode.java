// Stand-in for the UI toolkit's layout node: its child count.
package unnamed;

public class LayoutNode {
    public int count;
}
