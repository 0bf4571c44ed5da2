// Stand-in for the UI toolkit's state snapshot: the states it is taken over.
package unnamed;

public final class Snapshot {
    public final MutableState[] states;

    public Snapshot(MutableState... states) {
        this.states = states;
    }
}
