// Stand-in for the UI toolkit's Border value that a MediaConfig holds.
package unnamed;

public class BorderSpec {
}
