// Stand-in for the buffer library's segment: bytes data[pos, limit) of an 8192-byte array, linked to its neighbours.
package unnamed;

public final class Segment {
    public final byte[] data;
    public int pos, limit;
    public final boolean shared;
    public Segment next, prev;

    public Segment() {
        this(new byte[8192], 0, 0, false);
    }

    public Segment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
    }
}
