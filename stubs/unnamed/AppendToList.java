// Stand-in for the compiled list-filling lambdas: kind 18 adds its supplier's value to the list it is given and answers true.
package unnamed;

import java.util.List;

public final class AppendToList implements tr0 {
    public final rr0 supplier;
    public final byte kind;

    public AppendToList(rr0 supplier, byte kind) {
        this.supplier = supplier;
        this.kind = kind;
    }

    @Override
    public Object b(Object list) {
        ((List) list).add(supplier.a());
        return Boolean.TRUE;
    }
}
