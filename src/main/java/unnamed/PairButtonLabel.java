package unnamed;

import kotlin.Unit;

/** The Pair button's content (kind 2): "Pairing…" while busy, else "Pair". */
public final class PairButtonLabel implements is0 {
    public final fp1 busyState;
    public final byte kind;

    public PairButtonLabel(fp1 busyState, byte kind) {
        this.busyState = busyState;
        this.kind = kind;
    }

    @Override
    public Object d(Object scope, Object composer, Object changed) {
        return new Label(ScreenHelpers.d(busyState) ? "Pairing…" : "Pair").d(scope, composer, changed);
    }
}
