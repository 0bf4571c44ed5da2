// Stand-in for the compiled forwarding lambdas: kind 13 hands its first argument to the wrapped function.
package unnamed;

public final class ForwardingCallback implements Callback {
    public final Function1 target;
    public final byte kind;

    public ForwardingCallback(Function1 target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return target.invoke(first);
    }
}
