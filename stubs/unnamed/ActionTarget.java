// Stand-in for the UI toolkit's lazy list item target: a two-argument function that a caller hands in.
package unnamed;

public interface ActionTarget extends Callback {
}
