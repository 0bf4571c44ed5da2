// Stand-in for the media library's timeline: periods by key, each with its position in the window and its ad state (none unless given).
package unnamed;

public final class TimelineInfo {
    public static final TimelineInfo EMPTY = new TimelineInfo(new Object[0], new long[0]);
    public final Object[] keys;
    public final long[] positionsInWindowUs;
    public final AdInfo[] adInfos;

    public TimelineInfo(Object[] keys, long[] positionsInWindowUs) {
        this(keys, positionsInWindowUs, null);
    }

    public TimelineInfo(Object[] keys, long[] positionsInWindowUs, AdInfo[] adInfos) {
        this.keys = keys;
        this.positionsInWindowUs = positionsInWindowUs;
        this.adInfos = adInfos;
    }

    public boolean isEmpty() {
        return keys.length == 0;
    }

    public int indexOf(Object key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) return i;
        }
        return -1;
    }

    public PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
        period.positionInWindowUs = positionsInWindowUs[index];
        period.adInfo = adInfos == null ? AdInfo.NONE : adInfos[index];
        return period;
    }
}
