// Stand-in for the UI toolkit's modifier action.
package unnamed;

public interface Action {
}
