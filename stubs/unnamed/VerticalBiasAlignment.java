// Stand-in for the UI toolkit's BiasAlignment.Vertical: a bias from -1 (top) to 1 (bottom).
package unnamed;

public final class VerticalBiasAlignment implements VerticalAligner {
    public final float bias;

    public VerticalBiasAlignment(float bias) {
        this.bias = bias;
    }

    /** The offset of an item of the given size in the given space: (space - size) / 2 * (1 + bias), rounded. */
    @Override
    public int align(int size, int space) {
        return Math.round((space - size) / 2f * (1 + bias));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VerticalBiasAlignment && Float.compare(bias, ((VerticalBiasAlignment) other).bias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        return "Vertical(bias=" + bias + ')';
    }
}
