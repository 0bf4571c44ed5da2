// Stand-in for the UI toolkit's LineHeightStyle: the alignment's top ratio, the trim and the mode.
package unnamed;

public final class LineHeightRule {
    public static final LineHeightRule defaults = new LineHeightRule(-1f, 17, 0);

    public final float alignment;
    public final int trim;
    public final int mode;

    public LineHeightRule(float alignment, int trim, int mode) {
        this.alignment = alignment;
        this.trim = trim;
        this.mode = mode;
    }
}
