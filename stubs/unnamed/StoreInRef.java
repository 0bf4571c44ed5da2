// Stand-in for the compiled store lambdas: kind 2 puts its supplier's value into the reference cell.
package unnamed;

public final class StoreInRef implements rr0 {
    public final ad2 ref;
    public final rr0 supplier;
    public final byte kind;

    public StoreInRef(ad2 ref, rr0 supplier, byte kind) {
        this.ref = ref;
        this.supplier = supplier;
        this.kind = kind;
    }

    @Override
    public Object a() {
        ref.h = supplier.a();
        return kotlin.Unit.INSTANCE;
    }
}
