// Stand-in for the media library's timeline period: filled in by TimelineInfo.getPeriod.
package unnamed;

public final class PeriodInfo {
    public long positionInWindowUs;
}
