// Stand-in for the UI toolkit's Placeable.PlacementScope: places a child at a position.
package unnamed;

public class q02 {
    public void place(r02 placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
    }
}
