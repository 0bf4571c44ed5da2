// Stand-in for the UI toolkit's ScrollAxisRange: the current and the maximum scroll value, read when asked.
package unnamed;

public final class ScrollAxisRange {
    public final rr0 value;
    public final rr0 maxValue;

    public ScrollAxisRange(rr0 value, rr0 maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }
}
