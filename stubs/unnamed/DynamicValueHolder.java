// Stand-in for the UI toolkit runtime's state slot backed by a mutable state.
package unnamed;

public final class DynamicValueHolder implements CompositionLocalValueHolder {
    public final SnapshotMutableStateImpl state;

    public DynamicValueHolder(SnapshotMutableStateImpl state) {
        this.state = state;
    }
}
