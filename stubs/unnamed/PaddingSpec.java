// Stand-in for the UI toolkit's Padding value that a MediaConfig holds.
package unnamed;

public class PaddingSpec {
}
