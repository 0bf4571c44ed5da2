// Stand-in for the UI toolkit's provided range: start, end and step.
package unnamed;

public final class RangeInfo {
    public final int start;
    public final int end;
    public final int step;

    public RangeInfo(int start, int end, int step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }
}
