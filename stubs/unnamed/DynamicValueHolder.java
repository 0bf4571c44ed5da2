// Stand-in for the UI toolkit runtime's state slot backed by a mutable state (a).
package unnamed;

public final class DynamicValueHolder implements CompositionLocalValueHolder {
    public final SnapshotMutableStateImpl a;

    public DynamicValueHolder(SnapshotMutableStateImpl a) {
        this.a = a;
    }
}
