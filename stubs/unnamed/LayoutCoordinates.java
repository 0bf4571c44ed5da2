// Stand-in for the UI toolkit's LayoutCoordinates: whether attached and a local offset in window coordinates.
package unnamed;

public interface LayoutCoordinates {
    boolean isAttached();

    long localToWindow(long offset);
}
