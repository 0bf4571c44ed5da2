// Stand-in for the UI toolkit's Alignment: the packed offset of a packed size in a packed space for a layout direction.
package unnamed;

public interface Aligner {
    long align(long size, long space, LayoutDirectionValue layoutDirection);
}
