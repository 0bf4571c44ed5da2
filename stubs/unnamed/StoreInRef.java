// Stand-in for the compiled store lambdas: kind 2 puts its supplier's value into the reference cell.
package unnamed;

public final class StoreInRef implements Supplier {
    public final ad2 ref;
    public final Supplier supplier;
    public final byte kind;

    public StoreInRef(ad2 ref, Supplier supplier, byte kind) {
        this.ref = ref;
        this.supplier = supplier;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ref.h = supplier.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
