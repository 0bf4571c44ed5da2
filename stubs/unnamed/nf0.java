// Stand-in for the UI toolkit's composition local: a key whose value, none being provided here, is its default.
package unnamed;

public final class nf0 {
    private final Supplier defaultValue;

    public nf0(Supplier defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object current() {
        return defaultValue.invoke();
    }
}
