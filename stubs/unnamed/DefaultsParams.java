// Stand-in for the compiled defaults parameter lambdas told apart by a kind byte (kind 0 only carried).
package unnamed;

public final class DefaultsParams {
    public final byte kind;

    public DefaultsParams(byte kind) {
        this.kind = kind;
    }
}
