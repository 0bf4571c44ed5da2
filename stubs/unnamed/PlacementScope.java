// Stand-in for the UI toolkit's Placeable.PlacementScope: places a child at a position.
package unnamed;

public class PlacementScope {
    public void place(Placeable placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
    }
}
