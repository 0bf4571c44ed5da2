// Stand-in for the media library's timestamp adjuster: holds the timestamp of the first sample.
package unnamed;

public final class TimestampCorrector {
    public final long firstSampleTimestampUs;

    public TimestampCorrector(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }
}
