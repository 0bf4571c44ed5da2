/*
 * Immutable pair of longs with value equality: first is compared through PackedLong.areEqual and
 * second with ==, and the hash is 31 * hash(first) + hash(second).
 */
package unnamed;

public final class LongPair {
    public final long first, second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPair) || !PackedLong.areEqual(first, ((LongPair) obj).first)) {
            return false;
        }
        return second == ((LongPair) obj).second;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(second) + Long.hashCode(first) * 31;
    }
}
