// Stand-in for the UI toolkit's layout state that a SparseLayerCache keeps.
package unnamed;

public class LayoutState {
}
