/*
 * Holds a density and a font scale and exposes them through the Density interface, with equality,
 * hashing and text output all based on both floats.
 */
package unnamed;

public final class DensityFontScale implements Density {
    public final float density;
    public final float fontScale;

    public DensityFontScale(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityFontScale)) {
            return false;
        }
        DensityFontScale densityFontScale = (DensityFontScale) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, so
        // equals stays consistent with the Float.hashCode values used below.
        return Float.compare(this.density, densityFontScale.density) == 0 && Float.compare(this.fontScale, densityFontScale.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        // Equivalent to 31 * hash(density) + hash(fontScale), so swapping the two values usually
        // changes the hash.
        return Float.hashCode(this.fontScale) + (Float.hashCode(this.density) * 31);
    }

    @Override
    public final String toString() {
        return "DensityImpl(density=" + this.density + ", fontScale=" + this.fontScale + ')';
    }
}
