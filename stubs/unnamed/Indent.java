// Stand-in for the UI toolkit's TextIndent: the packed text units of the first and the other lines.
package unnamed;

public final class Indent {
    public final long firstLine;
    public final long restLine;

    public Indent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }
}
