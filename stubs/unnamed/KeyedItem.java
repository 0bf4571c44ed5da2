// Stand-in for the UI toolkit's keyed lazy item: its key.
package unnamed;

public final class KeyedItem {
    public final Object key;

    public KeyedItem(Object key) {
        this.key = key;
    }
}
