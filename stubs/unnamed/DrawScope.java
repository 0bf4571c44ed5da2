// Stand-in for the UI toolkit's cache draw scope: the host whose packed size (width in the high 32 bits as float bits) it draws in, and the draw block onDraw sets.
package unnamed;

public final class DrawScope {
    public final Host host;
    public Object drawBlock;

    public DrawScope(Host host) {
        this.host = host;
    }

    /** Keeps the block that draws the content and returns it as the draw result. */
    public Object onDraw(Object block) {
        this.drawBlock = block;
        return block;
    }

    public interface Host {
        long packedSize();
    }
}
