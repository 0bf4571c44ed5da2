// Stand-in for the UI toolkit runtime's state request: the value (a), whether it is explicit (b), the policy (c), a callback (d), whether it is mutable (e) and the initial value (f).
package unnamed;

public class ProvidedValue {
    public final Object value;
    public final boolean b;
    public final SnapshotMutationPolicy c;
    public final Function1 d;
    public final boolean e;
    public final Object f;

    public ProvidedValue(Object value, boolean b, SnapshotMutationPolicy c, Function1 d, boolean e, Object f) {
        this.value = value;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public Object a() {
        return value;
    }
}
