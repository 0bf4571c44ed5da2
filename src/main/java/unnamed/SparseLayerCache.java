/*
 * Holds a fixed width and height plus five int-keyed SparseArray tables, each created empty by the
 * constructor. measureState and layoutState are mutable and start null, since the constructor
 * never assigns them.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseLayerCache {
   public final int width;
   public final int height;
   public final SparseArray cells;
   public final SparseArray rows;
   public final SparseArray columns;
   public final SparseArray spans;
   public final SparseArray gaps;
   public LayoutMeasureState measureState;
   public LayoutState layoutState;

   public SparseLayerCache(int width, int height) {
      this.width = width;
      this.height = height;
      this.cells = new SparseArray();
      this.rows = new SparseArray();
      this.columns = new SparseArray();
      this.spans = new SparseArray();
      this.gaps = new SparseArray();
   }
}
