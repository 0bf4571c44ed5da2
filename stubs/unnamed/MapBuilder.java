// Stand-in for kotlin-stdlib's MapBuilder: entries in insertion order, read-only once built.
package unnamed;

import java.util.LinkedHashMap;

public final class MapBuilder {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
    /** The number of entries. */
    public int size;
    public boolean built;

    /** build(): no change after this. */
    public void build() {
        built = true;
    }

    public boolean put(Object key, Object value) {
        if (built) throw new UnsupportedOperationException();
        boolean added = !map.containsKey(key);
        map.put(key, value);
        size = map.size();
        return added;
    }
}
