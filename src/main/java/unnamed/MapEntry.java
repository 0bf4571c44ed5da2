/*
 * Immutable entry that exposes a key and a value Consumer; the extra Config is stored as a public
 * field but neither getter returns it.
 */
package unnamed;

public final class MapEntry implements KeyedEntry {
    public final Consumer key, value;
    public final Config extra;

    public MapEntry(Consumer key, Consumer value, Config extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Consumer getValue() {
        return value;
    }

    @Override
    public final Consumer getKey() {
        return key;
    }
}
