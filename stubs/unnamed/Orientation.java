// Stand-in for the UI toolkit's Orientation.
package unnamed;

public enum Orientation {
    Vertical, Horizontal
}
