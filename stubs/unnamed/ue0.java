// Stand-in for the compiled alignment lambdas that a kind byte tells apart; kind 6 aligns to the start.
package unnamed;

public final class ue0 {
    public final byte kind;

    public ue0(byte kind) {
        this.kind = kind;
    }
}
