// Stand-in for the UI toolkit's merged default-value lambdas, told apart by kind.
package unnamed;

public final class Factory {
    public final byte kind;

    public Factory(byte kind) {
        this.kind = kind;
    }
}
