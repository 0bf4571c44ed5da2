// Stand-in for the media library's seek map: where in the stream to start for a given time.
package unnamed;

public interface SeekMap {
    boolean isSeekable();
    long getDurationUs();
    SeekPoints getSeekPoints(long timeUs);
}
