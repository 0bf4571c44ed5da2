// Stand-in for the time-stretch engine's shared state: channel count, buffer sizes and the frame counts in use.
package unnamed;

public final class StretchConfig {
    public int channels;
    public int averageCount;
    public int inputFrames;
    public int outputFrames;
    public int rateFrames;
    public int minimumPeriod;
    public int segmentStep;
    public int segments;
}
