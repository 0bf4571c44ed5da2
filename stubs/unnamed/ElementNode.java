// Stand-in for the UI toolkit's Modifier.Node marker.
package unnamed;

public interface ElementNode {
}
