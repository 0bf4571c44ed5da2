// Stand-in for the media library's decoder input buffer: a sample's time and flags (4 = end of stream).
package unnamed;

public final class SampleBuffer {
    public long timeUs;
    public int flags;

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}
