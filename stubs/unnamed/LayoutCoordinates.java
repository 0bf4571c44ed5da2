// Stand-in for the UI toolkit's LayoutCoordinates: whether attached (I) and a local offset in window coordinates (U).
package unnamed;

public interface LayoutCoordinates {
    boolean I();

    long U(long offset);
}
