// Stand-in for the media library's sample stream: the reads and skips a renderer makes on it.
package unnamed;

public interface SampleSource {
    int skipData(long positionUs);
    int readData(FormatSlot formatHolder, SampleBuffer buffer, int readFlags);
}
