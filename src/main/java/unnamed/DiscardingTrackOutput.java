/*
 * Consumes sample data without keeping it: format and metadata calls do nothing, input bytes are
 * read into one reused 4096-byte scratch buffer and dropped, and skipData advances the reader.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class DiscardingTrackOutput implements SampleSink {
    public final byte[] buffer = new byte[4096];

    @Override
    public final void format(TrackFormat format) {

    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {

    }

    @Override
    public final int readFromInput(ByteSource input, int length, boolean allowEndOfInput) throws EOFException, InterruptedIOException, DataReadException, StreamClosedException, HttpStatusException, InvalidContentException, CacheReadException, PlaybackIoException {
        // At most 4096 bytes are read per call, so a length of 10000 reads no more than 4096 and
        // the caller must loop.
        int bytesToRead = Math.min(buffer.length, length);
        int bytesRead = input.read(buffer, 0, bytesToRead);
        // End of input returns -1 only when allowEndOfInput is set, and throws EOFException
        // otherwise.
        if (bytesRead == -1) {
            if (!allowEndOfInput) {
                throw new EOFException();
            }
            return -1;
        }
        return bytesRead;
    }

    @Override
    public final void skipData(ByteReader data, int length, int offset) {
        // Discards length bytes from data. offset is not used.
        data.skipBytes(length);
    }
}
