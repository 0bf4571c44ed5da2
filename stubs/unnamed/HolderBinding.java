// Stand-in for the UI toolkit's composition local: a key that carries the factory of its default value.
package unnamed;

public final class HolderBinding {
    public final Object defaultFactory;
    public final byte kind;

    public HolderBinding(Object defaultFactory, byte kind) {
        this.defaultFactory = defaultFactory;
        this.kind = kind;
    }
}
