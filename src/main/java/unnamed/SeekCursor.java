/*
 * Holds a timeline object with a chunk value and prefix and suffix sizes, and derives a position
 * and seek decisions from them. getPositionUs multiplies chunkDurationUs by the header's samples
 * per frame, takes off prefix and suffix, and converts the last sample index to a duration.
 * findSeekTarget compares two ints packed into longs and retries at most once with narrowed
 * values. The first constructor stores a MediaPeriodInfo, which getPositionUs needs; the second
 * stores a Timeline, which findSeekTarget and checkPendingLoad cast to.
 */
package unnamed;

public final class SeekCursor {
    public SeekCursor(MediaPeriodInfo header, long chunkDurationUs, long dataSize, long[] positions, FrameMetadata metadata,
                      int prefixSize, int suffixSize) {
        // Fields are copied one by one so the cursor keeps its own MediaPeriodInfo, untouched by
        // later changes to the header.
        MediaPeriodInfo copy = new MediaPeriodInfo();
        copy.version = header.version;
        copy.mimeType = header.mimeType;
        copy.frameSize = header.frameSize;
        copy.sampleRate = header.sampleRate;
        copy.channels = header.channels;
        copy.bitrate = header.bitrate;
        copy.samplesPerFrame = header.samplesPerFrame;
        this.timeline = copy;
        this.chunkDurationUs = chunkDurationUs;

        this.prefixSize = prefixSize;
        this.suffixSize = suffixSize;
    }

    public final Object timeline;

    public final long chunkDurationUs;

    public final int prefixSize;

    public final int suffixSize;

    public final long getPositionUs() {
        long position = this.chunkDurationUs;
        // Both -1 and 0 give the unknown marker.
        if (position != -1L && position != 0L) {
            MediaPeriodInfo mediaPeriodInfo = (MediaPeriodInfo) this.timeline;
            long sampleCount = position * mediaPeriodInfo.samplesPerFrame;
            int prefix = this.prefixSize;
            if (prefix != -1) {
                int suffix = this.suffixSize;
                if (suffix != -1) {
                    // Taken off only when both sizes are known: 10 * 1152 = 11520 samples minus
                    // 576 + 576 leaves 10368, and the duration of sample index 10367 is returned.
                    sampleCount -= (long) (prefix + suffix);
                }
            }

            // Zero or negative sample counts also fall back to the unknown marker.
            if (sampleCount > 0L) {
                return TimeUtil.samplesToDurationUs(mediaPeriodInfo.sampleRate, sampleCount - 1L);
            }
        }

        // Marker for an unknown position.
        return -9223372036854775807L;
    }

    public final SeekResult findSeekTarget(boolean forward, int eventPeriodIndex, long midPosition, PackedTimestamp target,
                                           int chunkIndex, int retryCount, int offsetUs, boolean endOfInput, boolean allowRetry) {
        Timeline source = (Timeline) this.timeline;
        int nextRetryCount = retryCount + offsetUs;
        if (target == null) {
            // A missing target ends the search at once.
            return new SeekResult(true, true);
        }
        long targetPacked = target.packedValue;
        source.getClass();

        // Both positions pack two ints: the high half and the low half.
        if (chunkIndex < Integer.MAX_VALUE && (int) (midPosition & 0xFFFFFFFFL) - (int) (targetPacked & 0xFFFFFFFFL) >= 0) {
            // A nonzero eventPeriodIndex that is at least Integer.MAX_VALUE, or whose high half is
            // behind the target's, needs a narrowed retry.
            if (eventPeriodIndex != 0
                    && (eventPeriodIndex >= Integer.MAX_VALUE || (int) (midPosition >> 32) - (int) (targetPacked >> 32) < 0)) {
                // At end of input no retry is made and the search is done.
                if (endOfInput) {
                    return new SeekResult(true, true);
                }

                // The retry position takes its high half from chunkDurationUs and lowers the low
                // half by the suffix size and offsetUs; the target's high half is lowered by the
                // prefix size.
                long narrowedPosition = PackedTimestamp.pack(Util.toInt(this.chunkDurationUs), (int) (midPosition & 0xFFFFFFFFL) - this.suffixSize - offsetUs);
                long narrowedTarget = PackedTimestamp.pack((int) (targetPacked >> 32) - this.prefixSize, (int) (targetPacked & 0xFFFFFFFFL));

                // The inner call gets eventPeriodIndex 0, so it cannot recurse again;
                // nextRetryCount is passed but never read.
                SeekResult retried = this.findSeekTarget(forward, 0, narrowedPosition, new PackedTimestamp(narrowedTarget), chunkIndex + 1, nextRetryCount, 0, true, false);

                // The outer call reports its first flag as true and takes done from the retry.
                return new SeekResult(true, retried.done);
            }
            // Low half at or past the target with no retry needed: not done.
            return new SeekResult(false, false);
        }
        // Reached when chunkIndex is Integer.MAX_VALUE or the low half is behind the target.
        return new SeekResult(true, true);
    }

    public final DecodeResult checkPendingLoad(SeekResult seekResult, boolean loadPending, int timestampUs, int sourcePeriodIndex, int startIndex, int sourceTrackIndex) {
        if (seekResult.done) {
            // Only verifies that a timeline is attached.
            ((Timeline) this.timeline).getClass();
        }

        // Always returns null, whatever seekResult holds.
        return null;
    }

    public SeekCursor(Timeline timeline, long chunkDurationUs, int prefixSize, int suffixSize) {
        this.timeline = timeline;
        this.chunkDurationUs = chunkDurationUs;
        this.prefixSize = prefixSize;
        this.suffixSize = suffixSize;
    }
}
