// Stand-in for the UI toolkit's text layout scope: builds its data (a) and gives a node's bounds (p).
package unnamed;

public interface TextLayoutScope {
    TextFieldData a();

    RectValue p(LayoutCoordinates node);
}
