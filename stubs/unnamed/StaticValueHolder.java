// Stand-in for the UI toolkit runtime's state slot holding a fixed value (a).
package unnamed;

public final class StaticValueHolder implements CompositionLocalValueHolder {
    public final Object a;

    public StaticValueHolder(Object a) {
        this.a = a;
    }
}
