// Stand-in for the UI toolkit's Layout value that a MediaConfig holds.
package unnamed;

public class LayoutSpec {
}
