// Stand-in for the UI toolkit runtime's lazily made state: the provider runs on the first read and its value is kept.
package unnamed;

public final class LazyValueHolder implements CompositionLocalValueHolder {
    private Supplier provider;
    private Object value;

    public LazyValueHolder(Supplier provider) {
        this.provider = provider;
    }

    public Object getValue() {
        if (provider != null) {
            value = provider.invoke();
            provider = null;
        }
        return value;
    }
}
