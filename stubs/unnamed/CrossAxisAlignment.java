// Stand-in for the UI toolkit's cross-axis alignment interface: the offset of a placeable of a packed size.
package unnamed;

public interface CrossAxisAlignment {
    int align(AlignmentMeasureScope scope, long placeableSize, int layoutDirection);
}
