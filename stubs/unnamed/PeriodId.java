// Stand-in for the media library's media period id: the period's key and its ad group and ad indices (-1 = none).
package unnamed;

public final class PeriodId {
    public final Object key;
    public final int groupIndex;
    public final int itemIndex;
    public final int nextGroupIndex;

    public PeriodId(Object key, int groupIndex, int itemIndex, int nextGroupIndex) {
        this.key = key;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.nextGroupIndex = nextGroupIndex;
    }
}
