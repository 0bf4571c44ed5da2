/*
 * Groups TrueHD samples into chunks and reports each chunk to a TrackOutput as a single sample
 * metadata call. sniffHeader has to find its header pattern before anything is chunked, because
 * appendSample ignores samples while synced is false. After that, samples accumulate from the
 * first one's time and offset with their lengths summed, and the chunk is flushed once 16 are
 * held; flushChunk can also be called directly to emit a partial chunk.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class TrueHdChunker {
    public int chunkSize;
    public int lastSampleSize;
    public int startOffset;
    public boolean synced;
    public long startTimeUs;
    public int sampleCount;
    public final byte[] header = new byte[10];

    /**
     * With no pending samples nothing is emitted. Otherwise the first sample's time and offset,
     * the summed size and the last sample size are reported, and the count is reset.
     */
    public final void flushChunk(TrackOutput trackOutput, SampleMetadata sampleMetadata) {
        if (this.sampleCount > 0) {
            trackOutput.sampleMetadata(this.startTimeUs, this.startOffset, this.chunkSize, this.lastSampleSize, sampleMetadata);
            this.sampleCount = 0;
        }
    }

    public final void appendSample(TrackOutput trackOutput, long timeUs, int offset, int length, int sampleSize, SampleMetadata sampleMetadata) {
        Checks.check("TrueHD chunk samples must be contiguous in the sample queue.", this.lastSampleSize <= length + sampleSize);
        if (this.synced) {
            int previousCount = this.sampleCount;
            this.sampleCount = previousCount + 1;
            // The first sample of a chunk sets its start time and offset and zeroes the
            // accumulated size.
            if (previousCount == 0) {
                this.startTimeUs = timeUs;
                this.startOffset = offset;
                this.chunkSize = 0;
            }
            this.chunkSize += length;
            this.lastSampleSize = sampleSize;
            if (this.sampleCount >= 16) {
                flushChunk(trackOutput, sampleMetadata);
            }
        }
    }

    public final void sniffHeader(ExtractorInput extractorInput) throws EOFException, InterruptedIOException, ReadException, InputException, SourceException, StreamException, DataException, FormatException {
        int frameSampleCount;
        if (this.synced) {
            return;
        }
        byte[] prefix = this.header;
        // Ten bytes are peeked and the peek position is then reset, so the input's read position
        // is left unchanged.
        extractorInput.peekFully(prefix, 0, 10);
        extractorInput.resetPeekPosition();
        // Bytes 4 to 6 must be -8, 114 and 111, and byte 7 must be 186 or 187 because the mask
        // drops its lowest bit. Any other header leaves synced false, and the next call looks
        // again.
        if (prefix[4] != -8 || prefix[5] != 114 || prefix[6] != 111 || (prefix[7] & 254) != 186) {
            frameSampleCount = 0;
        } else if ((prefix[7] & 255) == 187) {
            // For 187 the count comes from bits 4 to 6 of byte 9, otherwise from byte 8; a field
            // of 2 gives 40 << 2 = 160. The count is never zero when the pattern matches, so any
            // match sets synced.
            frameSampleCount = 40 << ((prefix[9] >> 4) & 7);
        } else {
            frameSampleCount = 40 << ((prefix[8] >> 4) & 7);
        }
        if (frameSampleCount != 0) {
            this.synced = true;
        }
    }
}
