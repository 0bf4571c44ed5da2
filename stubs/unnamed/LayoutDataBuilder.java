// Stand-in for the compiled builder lambdas: kind 4 builds the scope's data.
package unnamed;

public final class LayoutDataBuilder implements Supplier {
    public final TextLayoutScope scope;
    public final byte kind;

    public LayoutDataBuilder(TextLayoutScope scope, byte kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return scope.buildData();
    }
}
