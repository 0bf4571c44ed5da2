// Stand-in for the UI toolkit runtime's state slot computed by a callback (a).
package unnamed;

public final class ComputedValueHolder implements CompositionLocalValueHolder {
    public final Function1 a;

    public ComputedValueHolder(Function1 a) {
        this.a = a;
    }
}
