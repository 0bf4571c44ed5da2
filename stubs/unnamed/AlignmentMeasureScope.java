// Stand-in for the UI toolkit's measure scope handed to an alignment (no members called).
package unnamed;

public interface AlignmentMeasureScope {
}
