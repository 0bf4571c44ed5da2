// Stand-in for the compiled list-filling lambdas: kind 18 adds its supplier's value to the list it is given and answers true.
package unnamed;

import java.util.List;

public final class AppendToList implements Function1 {
    public final Supplier supplier;
    public final byte kind;

    public AppendToList(Supplier supplier, byte kind) {
        this.supplier = supplier;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object list) {
        ((List) list).add(supplier.invoke());
        return Boolean.TRUE;
    }
}
