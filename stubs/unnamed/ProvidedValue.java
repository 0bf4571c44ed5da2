// Stand-in for the UI toolkit runtime's state request: the value, whether it is explicit, the policy, a callback, whether it is mutable and the initial value.
package unnamed;

public class ProvidedValue {
    public final Object value;
    public final boolean explicitNull;
    public final SnapshotMutationPolicy mutationPolicy;
    public final Function1 compute;
    public final boolean isDynamic;
    public final Object initialValue;

    public ProvidedValue(Object value, boolean explicitNull, SnapshotMutationPolicy mutationPolicy, Function1 compute, boolean isDynamic, Object initialValue) {
        this.value = value;
        this.explicitNull = explicitNull;
        this.mutationPolicy = mutationPolicy;
        this.compute = compute;
        this.isDynamic = isDynamic;
        this.initialValue = initialValue;
    }

    public Object effectiveValue() {
        return value;
    }
}
