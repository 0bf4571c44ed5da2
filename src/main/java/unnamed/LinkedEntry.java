/*
 * Read-only map entry that also carries next and prev links for chaining; equality and hashing use
 * only key and value, so the links never affect them.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public final MapKey key;

    public final MapValue value;

    public LinkedEntry next;

    public LinkedEntry prev;

    public LinkedEntry(MapKey key, MapValue value) {
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object other) {
        // Equal only to itself or to another LinkedEntry with equal key and value; other Map.Entry
        // types never compare equal.
        if (other != this) {
            if (other instanceof LinkedEntry) {
                LinkedEntry otherLinked = (LinkedEntry) other;
                if (this.key.equals(otherLinked.key) && this.value.equals(otherLinked.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final Object setValue(Object newValue) {
        // Always throws, since key and value are final.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
