/*
 * Recycles segments through buckets picked by thread id, each an AtomicReference holding a linked
 * stack whose head's limit records the bucket's total bytes. recycle and obtain both claim a
 * bucket by swapping in EMPTY_SEGMENT and then store the new head; a thread that finds the marker
 * skips pooling or allocates a new segment.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A collection of unused segments, split into buckets chosen by the current thread id.
 */
public abstract class SegmentPool {
    // Placeholder that marks a bucket as taken while it is being updated.
    public static final Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false);
    static final int MAX_SIZE = 65536;
    /**
     * Rounds down to a power of two so masking picks a bucket: 4 processors give 7, then 4, and
     * the mask is 3.
     */
    public static final int POOL_SIZE = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
    public static final AtomicReference<Segment>[] pool = new AtomicReference[POOL_SIZE];

    static {
        for (int i = 0; i < POOL_SIZE; i++) {
            pool[i] = new AtomicReference<>();
        }
    }

    public static final void recycle(Segment segment) {
        if (!(segment.next == null && segment.prev == null)) {
            Preconditions.fail("Failed requirement.");
            return;
        }

        if (!segment.shared) {
            // Don't put this segment into the pool if its data might be shared.

            int i = (int) (Thread.currentThread().getId() & (POOL_SIZE - 1));
            AtomicReference<Segment> pool = SegmentPool.pool[i];

            Segment value = pool.getAndSet(EMPTY_SEGMENT);
            if (value != EMPTY_SEGMENT) {
                int currentSize = value != null ? value.limit : 0;
                // Full at 65536 bytes, which is eight 8192-byte segments; the old head is put back
                // unchanged.
                if (currentSize >= MAX_SIZE) {
                    pool.set(value);
                    return;
                }

                segment.next = value;
                segment.pos = 0;
                // The head's limit holds the running total: a third segment makes it 24576.
                segment.limit = currentSize + 8192;
                pool.set(segment);
            }
        }
    }

    public static final Segment obtain() {
        int i = (int) (Thread.currentThread().getId() & (POOL_SIZE - 1));
        AtomicReference<Segment> pool = SegmentPool.pool[i];

        Segment first = pool.getAndSet(EMPTY_SEGMENT);

        if (first == EMPTY_SEGMENT) {
            return new Segment();
        } else if (first == null) {
            // An empty bucket is restored as null before a fresh segment is made.
            pool.set(null);
            return new Segment();
        } else {
            pool.set(first.next);
            first.next = null;
            // Limit is reset because it held the bucket total, not data.
            first.limit = 0;
            return first;
        }
    }
}
