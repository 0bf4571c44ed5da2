// Stand-in for the library's packed value: two ints in one long, the high half and the low half.
package unnamed;

public final class PackedTimestamp {
    public final long packedValue;

    public PackedTimestamp(long packedValue) {
        this.packedValue = packedValue;
    }

    public static long pack(int high, int low) {
        return ((long) high << 32) | (low & 0xFFFFFFFFL);
    }
}
