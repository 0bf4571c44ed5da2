// Stand-in for the UI toolkit runtime's mutableStateOf with a policy: a MutableState that drops a write its policy counts as the same value.
package unnamed;

public final class gy1 extends MutableState {
    public final os2 policy;

    public gy1(Object value, os2 policy) {
        super(value);
        this.policy = policy;
    }

    @Override
    public void setValue(Object next) {
        if (!policy.a(getValue(), next)) super.setValue(next);
    }
}
