// Stand-in for the media library's track output: receives one sample metadata entry per call.
package unnamed;

public interface TrackOutput {
    void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData);
}
