// Stand-in for the UI toolkit's positioned node that a PositionResolver places.
package unnamed;

public class PositionedNode {
}
