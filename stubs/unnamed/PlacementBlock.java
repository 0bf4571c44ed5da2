// Stand-in for the UI toolkit's compiled placement lambdas, told apart by a kind byte (kind 11 places nothing).
package unnamed;

public final class PlacementBlock {
    public final byte kind;

    public PlacementBlock(byte kind) {
        this.kind = kind;
    }
}
