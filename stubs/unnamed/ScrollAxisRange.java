// Stand-in for the UI toolkit's ScrollAxisRange: the current and the maximum scroll value, read when asked.
package unnamed;

public final class ScrollAxisRange {
    public final Supplier value;
    public final Supplier maxValue;

    public ScrollAxisRange(Supplier value, Supplier maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }
}
