// Stand-in for the UI toolkit runtime's mutable state with a policy: a write the policy counts as the same value is dropped.
package unnamed;

public final class gy1 {
    public final os2 policy;
    private Object value;

    public gy1(Object value, os2 policy) {
        this.value = value;
        this.policy = policy;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object next) {
        if (!policy.a(value, next)) value = next;
    }
}
