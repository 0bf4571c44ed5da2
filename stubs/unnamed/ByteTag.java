// Stand-in for the compiled constant lambdas told apart by a kind byte: kind 0x17 is the no-op target, answering null.
package unnamed;

public final class ByteTag implements Callback {
    public final byte kind;

    public ByteTag(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return null;
    }
}
