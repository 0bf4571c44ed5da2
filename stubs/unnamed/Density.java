// Stand-in for the UI toolkit's Density: b is the density and o the font scale.
package unnamed;

public interface Density {
    float b();

    float o();
}
