/*
 * Holds per-stream timestamp state, a byte reader and a timestamp corrector, keyed by a stream
 * type byte. resetPayload empties the buffer and marks the header as seen. The static helpers
 * decode a big-endian int and a 33-bit clock value without moving any reader.
 */
package unnamed;

/**
 * Reads timestamps from stream headers.
 */
public final class TsPayloadReader {
    public final TimestampCorrector timestampAdjuster;

    public long basePts;
    public long lastDts;
    public long lastPts;
    public boolean hasSeenDts;
    public boolean hasSeenPts;
    public final ByteReader buffer;
    public boolean hasSeenHeader;
    public final byte streamType;

    /**
     * Reads four bytes at offset as a big-endian int, masking each byte with 0xFF so negative
     * bytes don't sign-extend; bytes 00 00 01 00 give 256.
     */
    public static int readInt(int offset, byte[] data) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8 | (data[offset + 3] & 0xFF);
    }

    /**
     * Constructs an instance.
     */
    public TsPayloadReader(byte streamType) {
        this.streamType = streamType;
        // Each branch starts every timestamp field at -9223372036854775807 (Long.MIN_VALUE + 1)
        // with a new corrector and reader, and the seen flags stay false.
        switch (streamType) {
            case 1:
                this.timestampAdjuster = new TimestampCorrector(0);
                this.basePts = -9223372036854775807L;
                this.lastPts = -9223372036854775807L;
                this.lastDts = -9223372036854775807L;
                this.buffer = new ByteReader();
                break;
            default:
                this.timestampAdjuster = new TimestampCorrector(0);
                this.basePts = -9223372036854775807L;
                this.lastPts = -9223372036854775807L;
                this.lastDts = -9223372036854775807L;
                this.buffer = new ByteReader();
                break;
        }
    }

    /**
     * Points the buffer at the empty array, sets hasSeenHeader, and sets the track output's
     * peekPosition back to 0.
     */
    public final void resetPayload(ExtractorStream trackOutput) {
        ByteReader buffer;
        byte type;
        buffer = this.buffer;
        type = this.streamType;
        switch (type) {
            case 0:
                byte[] array = ByteArrays.EMPTY;
                int length = array.length;
                buffer.reset(length, array);
                hasSeenHeader = true;
                trackOutput.peekPosition = 0;
                break;
            default:
                byte[] array1 = ByteArrays.EMPTY;
                int length1 = array1.length;
                buffer.reset(length1, array1);
                hasSeenHeader = true;
                trackOutput.peekPosition = 0;
                break;
        }
    }
    public static long readTimestamp(ByteReader data) {
        // Peeks nine bytes and restores the saved position. Fewer than nine bytes, or marker bits
        // that fail the masks, return the same value the fields start at.
        int position = data.position;
        if (data.bytesLeft() < 9) {
            return -9223372036854775807L;
        } else {
            byte[] scratch = new byte[9];
            data.readBytes(scratch, 0, 9);
            data.setPosition(position);
            if ((scratch[0] & 196) != 68 || (scratch[2] & 4) != 4 || (scratch[4] & 4) != 4 || (scratch[5] & 1) != 1 || (scratch[8] & 3) != 3) {
                return -9223372036854775807L;
            } else {
                // Reassembles the clock value from its marker-separated bit fields.
                long pts = (long) (scratch[0] & 56) >> 3 << 30 | (long) (scratch[0] & 3) << 28 | (long) (scratch[1] & 255) << 20 | (long) (scratch[2] & 248) >> 3 << 15 | (long) (scratch[2] & 3) << 13 | (long) (scratch[3] & 255) << 5 | (long) (scratch[4] & 248) >> 3;
                // The seven fields supply 3+2+8+5+2+8+5 = 33 bits, so the result lies between 0
                // and 2^33 - 1.
                return pts;
            }
        }
    }
}
