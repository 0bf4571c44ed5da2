// Stand-in for the media library's timeline period: filled in by TimelineInfo.getPeriod, with the period's ad state.
package unnamed;

public final class PeriodInfo {
    public long positionInWindowUs;
    public AdInfo adInfo;
}
