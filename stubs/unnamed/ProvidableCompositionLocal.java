// Stand-in for the UI toolkit's composition local: a key whose value, none being provided here, is its default.
package unnamed;

public final class ProvidableCompositionLocal {
    private final Supplier defaultValue;

    public ProvidableCompositionLocal(Supplier defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object current() {
        return defaultValue.invoke();
    }
}
