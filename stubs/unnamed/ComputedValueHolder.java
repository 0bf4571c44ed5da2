// Stand-in for the UI toolkit runtime's state slot computed by a callback (compute).
package unnamed;

public final class ComputedValueHolder implements CompositionLocalValueHolder {
    public final Function1 compute;

    public ComputedValueHolder(Function1 compute) {
        this.compute = compute;
    }
}
