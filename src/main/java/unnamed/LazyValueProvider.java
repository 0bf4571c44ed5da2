package unnamed;

/**
 * Kind 0 builds through "dataBuilder" and kind 1 through "positioner". The positioner call uses a
 * kind-2 instance of this class to compute its value.
 */
public final class LazyValueProvider implements rr0 {
    public final byte kind;
    public final ja owner;
    public final e03 scope;

    public LazyValueProvider(ja owner, e03 scope, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object a() {
        byte mode = this.kind;
        e03 scope = this.scope;
        ja owner = this.owner;
        switch (mode) {
            case 0: {
                ba builderKey = owner.f;
                w3 builder = new w3(scope, (byte) 4);
                ad2 resultRef = new ad2();
                // The o5 callback is expected to fill resultRef during c. If it stays null, the lateinit check
                // is called and the branch throws.
                owner.e.c("dataBuilder", builderKey, new o5(resultRef, builder, (byte) 2));
                Object result = resultRef.h;
                if (result == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("result");
                    throw null;
                }
                return (d03) result;
            }
            case 1: {
                ba positionerKey = owner.g;
                LazyValueProvider positioner = new LazyValueProvider(owner, scope, (byte) 2);
                ad2 resultRef = new ad2();
                owner.e.c("positioner", positionerKey, new o5(resultRef, positioner, (byte) 2));
                Object result = resultRef.h;
                if (result == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("result");
                    throw null;
                }
                return (xb2) result;
            }
            default: {
                Object current = owner.c.a();
                // The current value is used only when I() holds for it. Otherwise the result is
                // xb2.e.
                d61 node = (d61) (((d61) current).I() ? current : null);
                return node == null ? xb2.e : scope.p(node).j(node.U(0L));
            }
        }
    }
}
