// Stand-in for the media library's sample table: answers sync-sample lookups from its arrays (flag 1 = sync).
package unnamed;

/**
 * Scans every sample one by one instead of binary-searching the sorted timestamps; -1 still means
 * no sync sample.
 */
public final class SampleTable {
    public final long[] offsets;
    public final long[] timestampsUs;
    public final int[] flags;
    public final int sampleCount;

    public SampleTable(long[] offsets, long[] timestampsUs, int[] flags) {
        this.offsets = offsets;
        this.timestampsUs = timestampsUs;
        this.flags = flags;
        this.sampleCount = offsets.length;
    }

    public int earlierOrEqualSyncIndex(long timeUs) {
        for (int i = sampleCount - 1; i >= 0; i--) {
            if (timestampsUs[i] <= timeUs && (flags[i] & 1) != 0) return i;
        }
        return -1;
    }

    public int laterOrEqualSyncIndex(long timeUs) {
        for (int i = 0; i < sampleCount; i++) {
            if (timestampsUs[i] >= timeUs && (flags[i] & 1) != 0) return i;
        }
        return -1;
    }
}
