// Stand-in for the UI toolkit runtime's mutableStateOf with a policy: a MutableState that drops a write its policy counts as the same value.
package unnamed;

public final class SnapshotMutableStateImpl extends MutableState {
    public final SnapshotMutationPolicy policy;

    public SnapshotMutableStateImpl(Object value, SnapshotMutationPolicy policy) {
        super(value);
        this.policy = policy;
    }

    @Override
    public void setValue(Object next) {
        if (!policy.equivalent(getValue(), next)) super.setValue(next);
    }
}
