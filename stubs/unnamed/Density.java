// Stand-in for the UI toolkit's Density: the density and the font scale.
package unnamed;

public interface Density {
    float getDensity();

    float getFontScale();
}
