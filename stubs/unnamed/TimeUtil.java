// Stand-in for the media library's time helper: converts a sample count to microseconds.
package unnamed;

public final class TimeUtil {
    public static long samplesToDurationUs(int sampleRate, long sampleCount) {
        return sampleCount * 1000000L / sampleRate;
    }
}
