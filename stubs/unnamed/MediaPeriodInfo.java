// Stand-in for the media library's MPEG audio frame header: the fields read from one frame.
package unnamed;

public final class MediaPeriodInfo {
    public int version;
    public String mimeType;
    public int frameSize;
    public int sampleRate;
    public int channels;
    public int bitrate;
    public int samplesPerFrame;
}
