// Stand-in for the UI toolkit's circle outline of a draw scope: a radius.
package unnamed;

public final class Geometry {
    public final float radius;

    public Geometry(float radius) {
        this.radius = radius;
    }
}
