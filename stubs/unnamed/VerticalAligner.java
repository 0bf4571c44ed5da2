// Stand-in for the UI toolkit's Alignment.Vertical: the offset of an item of a size in a space.
package unnamed;

public interface VerticalAligner {
    int align(int size, int space);
}
