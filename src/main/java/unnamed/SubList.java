/*
 * A window of toIndex - fromIndex elements over another BaseList. get forwards each index shifted
 * by offset, after a bounds check against the window size.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends BaseList implements RandomAccess {
    public final BaseList list;
    public final int offset;
    public final int size;

    public SubList(
            BaseList list,
            int fromIndex,
            int toIndex
    ) {
        super(0);
        this.list = list;
        this.offset = fromIndex;
        Checks.checkBounds(fromIndex, toIndex, this.list.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= this.size) {
            Errors.fail(Messages.join(index, this.size, "index: ", ", size: "));
            return null;
        }
        return this.list.get(this.offset + index);
    }

    @Override
    public final List subList(
            int fromIndex,
            int toIndex
    ) {
        // Nested windows map straight onto the underlying list. Example: SubList(list, 2,
        // 8).subList(1, 3) builds SubList(list, 3, 5) instead of wrapping this view.
        Checks.checkBounds(fromIndex, toIndex, this.size);
        int offset = this.offset;
        return new SubList(this.list, fromIndex + offset, offset + toIndex);
    }
}
