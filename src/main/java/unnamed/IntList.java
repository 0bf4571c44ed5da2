/*
 * Keeps ints in a backing array whose first size slots are live, appending at the end and reading,
 * replacing or removing by index. Removals shift the tail left with ArrayUtil.copyRange over the
 * same array and then lower size; the array never shrinks. equals, hashCode and toString read only
 * the live slots, so spare capacity never affects them.
 */
package unnamed;

import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * A growable list of primitive ints.
 */
public final class IntList {

    /**
     * Slots at size and above are spare capacity and can still hold values left behind by
     * removals.
     */
    public int[] elements;
    public int size;

    public IntList() {
        this(16);
    }

    public IntList(int capacity) {
        // A zero capacity shares EmptyArrays.INTS instead of allocating; the first add grows it to
        // length 1, since max(1, 0 * 3 / 2) is 1.
        int[] ints = capacity == 0 ? EmptyArrays.INTS : new int[capacity];
        this.elements = ints;
    }

    public final int get(int index) {
        if (index >= 0 && index < this.size) {
            int value = this.elements[index];
            return value;
        } else {
            Checks.failIndex("Index must be between 0 and size");
            return 0;
        }
    }

    public final void add(int element) {
        int n = this.size + 1;
        if (this.elements.length < n) {
            // Grows by half again, but at least to n: a full array of 16 becomes 24 (max(17, 24)),
            // and one of length 1 becomes 2 (max(2, 1)).
            this.elements = Arrays.copyOf(this.elements, Math.max(n, this.elements.length * 3 / 2));
        }

        this.elements[this.size++] = element;
    }

    public final int peekLast() {
        if (this.size == 0) {
            throw new NoSuchElementException("IntList is empty.");
        } else {
            return this.elements[this.size - 1];
        }
    }

    public final void removeAt(int index) {
        if (index >= 0 && index < this.size) {
            int[] ints = this.elements;
            int result = ints[index];
            if (index != this.size - 1) {
                // Skipped for the last element, where lowering size alone drops it.
                ArrayUtil.copyRange(index, index + 1, this.size, ints, ints);
            }

            --this.size;
        } else {
            Checks.failIndex("Index must be between 0 and size");
        }
    }

    public final void removeRange(int fromIndex, int toIndex) {
        if (fromIndex >= 0 && fromIndex <= this.size && toIndex >= 0 && toIndex <= this.size) {
            // Reversed bounds fail; equal bounds fall through as a no-op.
            if (toIndex < fromIndex) {
                Preconditions.fail("The end index must be < start index");
                return;
            }

            if (toIndex != fromIndex) {
                // When toIndex equals size the range is the tail and nothing needs shifting: size
                // 5 with range 2..5 just becomes size 2.
                if (toIndex < this.size) {
                    int[] ints = this.elements;
                    ArrayUtil.copyRange(fromIndex, toIndex, this.size, ints, ints);
                }

                // Size drops by the range length, so fromIndex 1 and toIndex 3 remove two
                // elements.
                this.size -= toIndex - fromIndex;
            }
        } else {
            Checks.failIndex("Index must be between 0 and size");
        }

    }

    public final void set(int index, int element) {
        if (index >= 0 && index < this.size) {
            int previous = this.elements[index];
            this.elements[index] = element;
        } else {
            Checks.failIndex("Index must be between 0 and size");
        }

    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntList) {
            IntList otherList = (IntList) other;
            if (otherList.size == this.size) {
                int[] elements = this.elements;
                int[] otherElements = otherList.elements;
                IntProgression range = RangeUtils.until(0, this.size);
                int first = range.first;
                int last = range.last;
                // When first exceeds last there are no live elements to compare, and two such
                // lists count as equal.
                if (first <= last) {
                    // Walks first up to last and returns false at the first differing slot.
                    while (elements[first] == otherElements[first]) {
                        if (first == last) {
                            return true;
                        }

                        ++first;
                    }

                    return false;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int[] ints = this.elements;
        int result = 0;

        for (int i = 0; i < this.size; ++i) {
            // Each element adds 31 times its value, so order is ignored: [1, 2] and [2, 1] both
            // hash to 93, which still agrees with equals.
            result += Integer.hashCode(ints[i]) * 31;
        }

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");

        int[] ints = this.elements;

        // Produces text such as "[1, 2, 3]"; an empty list gives "[]".
        for (int i = 0; i < this.size; ++i) {
            int element = ints[i];

            if (i != 0) {
                builder.append(", ");
            }

            if (i == -1) {
                builder.append("...");
                break;
            }

            builder.append(element);
        }

        builder.append("]");
        return builder.toString();
    }
}
