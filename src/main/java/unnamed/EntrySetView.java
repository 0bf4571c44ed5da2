/*
 * Presents a NodeMap as a set. With kind 0 it is a set of entries; with any other kind, membership
 * is a key test. Size and table are read from the map on each call, so the view reflects later
 * changes to the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSetBase {
    public final byte kind;
    public final NodeMap map;

    public EntrySetView(
            NodeMap map,
            byte kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0: {
                return this.map.size;
            }

            default: {
                return this.map.size;
            }
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (kind) {
            case 0: {
                Object key;
                Object value;
                // An entry matches when its key's mapped value equals the entry's value. A null
                // mapped value matches only a null entry value whose key is present. Absent keys
                // and objects that are not entries give false.
                if (element != null && (element instanceof Map.Entry)) {
                    Map.Entry entry = (Map.Entry) element;
                    key = entry.getKey();
                    value = this.map.get(key);
                    if (value != null) {
                        return value.equals(entry.getValue());
                    } else if (entry.getValue() == null && this.map.containsKey(key)) {
                        return true;
                    }
                }
                return false;
            }

            default: {
                return map.containsKey(element);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                MapNode table = this.map.table;
                // Eight cursors are preallocated for the walk. The kind byte passed to
                // MapNodeCursor is the only difference between the two iterators.
                Cursor[] treePathStack = new Cursor[8];
                for (int i = 0; i < 8; i++) {
                    treePathStack[i] = new MapNodeCursor((byte) 0);
                }
                return new CursorIterator(table, treePathStack);
            }

            default: {
                MapNode table = this.map.table;
                Cursor[] treePathStack = new Cursor[8];
                for (int i = 0; i < 8; i++) {
                    treePathStack[i] = new MapNodeCursor((byte) 1);
                }
                return new CursorIterator(table, treePathStack);
            }
        }
    }
}
