// Stand-in for the UI toolkit's range in use: start, end and step.
package unnamed;

public final class RangeValue {
    public final int start;
    public final int end;
    public final int step;

    public RangeValue(int start, int end, int step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }
}
