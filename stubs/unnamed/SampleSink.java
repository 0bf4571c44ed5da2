// Stand-in for the media library's track output: takes a track's format, sample data and sample metadata.
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface SampleSink {
    void format(TrackFormat format);
    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
    int readFromInput(ByteSource input, int length, boolean allowEndOfInput) throws EOFException, InterruptedIOException,
            DataReadException, StreamClosedException, HttpStatusException, InvalidContentException, CacheReadException,
            PlaybackIoException;
    void skipData(ByteReader data, int length, int offset);
}
