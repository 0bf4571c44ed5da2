/*
 * Supplier over a ScreenState: kind 0 returns the value of its current snapshot, and any other
 * kind returns total from the ScreenData held in dataState.
 */
package unnamed;

public final class StateProjector
    implements Supplier {

    public final byte kind;
    public final ScreenState owner;

    public StateProjector(ScreenState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            case 0:
                return owner.snapshot().value;
            default:
                return ((ScreenData)owner.dataState.getValue()).total;
        }
    }
}
