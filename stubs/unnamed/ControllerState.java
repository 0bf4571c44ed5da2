// Stand-in for the UI toolkit's lazy item scope that an interval content makes for itself.
package unnamed;

public final class ControllerState {
    public final Object owner;

    public ControllerState(Object owner) {
        this.owner = owner;
    }
}
