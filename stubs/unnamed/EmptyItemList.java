// Stand-in for kotlin-stdlib's EmptyList object, which Java can't name.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Unlike kotlin-stdlib's EmptyList, this stub does not implement Serializable.
 */
public final class EmptyItemList extends AbstractList<Object> implements RandomAccess {
    public static final EmptyItemList INSTANCE = new EmptyItemList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
