// Stand-in for the UI toolkit runtime's state slot computed by a callback (a).
package unnamed;

public final class ComputedValueHolder implements CompositionLocalValueHolder {
    public final tr0 a;

    public ComputedValueHolder(tr0 a) {
        this.a = a;
    }
}
