// Stand-in for the compiled builder lambdas: kind 4 builds the scope's data.
package unnamed;

public final class w3 implements rr0 {
    public final e03 scope;
    public final byte kind;

    public w3(e03 scope, byte kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return scope.a();
    }
}
