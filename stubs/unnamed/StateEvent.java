// Stand-in for the UI toolkit's Interaction (press, hover, focus, drag).
package unnamed;

public interface StateEvent {
}
