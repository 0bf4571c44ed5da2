// Stand-in for the UI toolkit runtime's state slot holding a fixed value.
package unnamed;

public final class StaticValueHolder implements CompositionLocalValueHolder {
    public final Object value;

    public StaticValueHolder(Object value) {
        this.value = value;
    }
}
