// Stand-in for the UI toolkit's layout measure state that a SparseLayerCache keeps.
package unnamed;

public class LayoutMeasureState {
}
