/*
 * Supplies the Pair button's content: busyState is read on each composition, so the label follows
 * the pairing state as it changes. The kind byte is stored but not consulted.
 */
package unnamed;

import kotlin.Unit;

/** The Pair button's content (kind 2): "Pairing…" while busy, else "Pair". */
public final class PairButtonLabel implements Function3 {
    public final MutableState busyState;
    public final byte kind;

    public PairButtonLabel(MutableState busyState, byte kind) {
        this.busyState = busyState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return new Label(ScreenHelpers.isTrue(busyState) ? "Pairing…" : "Pair").invoke(scope, composer, changed);
    }
}
