package unnamed;

/**
 * Adapts a VerticalBiasAlignment to CrossAxisAlignment so it is applied only to the vertical extent.
 */
public final class VerticalAlignmentWrapper implements CrossAxisAlignment {
   public final VerticalBiasAlignment alignment;

   public VerticalAlignmentWrapper(VerticalBiasAlignment alignment) {
      this.alignment = alignment;
   }

   // Uses the lower 32 bits of the packed size.
   @Override
   public final int align(AlignmentMeasureScope scope, long placeableSize, int layoutDirection) {
      // For example, a packed size of 0x0000006400000032L passes 50.
      return this.alignment.align(layoutDirection, (int)(placeableSize & 4294967295L));
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof VerticalAlignmentWrapper) ? false : this.alignment.equals(((VerticalAlignmentWrapper)other).alignment);
      }
   }

   @Override
   public final int hashCode() {
      // Alignments that are equal by equals() must share the same bias value, or equal wrappers would
      // hash differently.
      return Float.hashCode(this.alignment.bias);
   }

   @Override
   public final String toString() {
      return "Vertical(alignment=" + this.alignment + ')';
   }
}
