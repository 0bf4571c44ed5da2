// Stand-in for the UI toolkit's text layout scope: builds its data and gives a node's bounds.
package unnamed;

public interface TextLayoutScope {
    TextFieldData buildData();

    RectValue boundsOf(LayoutCoordinates node);
}
