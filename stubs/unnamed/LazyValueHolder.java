// Stand-in for the UI toolkit runtime's lazily made state: the provider runs on the first read and its value is kept.
package unnamed;

public final class LazyValueHolder implements CompositionLocalValueHolder {
    private rr0 provider;
    private Object value;

    public LazyValueHolder(rr0 provider) {
        this.provider = provider;
    }

    public Object getValue() {
        if (provider != null) {
            value = provider.a();
            provider = null;
        }
        return value;
    }
}
