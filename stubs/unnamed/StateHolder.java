// Stand-in for the compiled trigger lambda's capture: the state written to trigger a recomposition.
package unnamed;

public final class StateHolder {
    public final MutableState trigger;

    public StateHolder(MutableState trigger) {
        this.trigger = trigger;
    }
}
