// Stand-in for the compiled one-argument lambdas that a kind byte tells apart; kind 21 (distinct's key) is the element itself.
package unnamed;

public final class Transform implements Function1 {
    public final byte kind;

    public Transform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object element) {
        return element;
    }
}
