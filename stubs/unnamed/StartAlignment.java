// Stand-in for the compiled alignment lambdas that a kind byte tells apart; kind 6 aligns to the start.
package unnamed;

public final class StartAlignment {
    public final byte kind;

    public StartAlignment(byte kind) {
        this.kind = kind;
    }
}
