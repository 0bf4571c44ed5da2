// Stand-in for the compiled constant one-argument lambdas told apart by a kind byte: kind 9 answers null (no content type); kinds 7 and 8 are only carried by the settings defaults.
package unnamed;

public final class ValueHolder implements Function1 {
    public final byte kind;

    public ValueHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        return null;
    }
}
