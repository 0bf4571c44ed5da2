// Stand-in for the UI toolkit's Color value that a MediaConfig holds.
package unnamed;

public class ColorSpec {
}
