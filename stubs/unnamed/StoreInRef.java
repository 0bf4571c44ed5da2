// Stand-in for the compiled store lambdas: kind 2 puts its supplier's value into the reference cell.
package unnamed;

import kotlin.jvm.internal.Ref;

public final class StoreInRef implements Supplier {
    public final Ref.ObjectRef ref;
    public final Supplier supplier;
    public final byte kind;

    public StoreInRef(Ref.ObjectRef ref, Supplier supplier, byte kind) {
        this.ref = ref;
        this.supplier = supplier;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ref.element = supplier.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
