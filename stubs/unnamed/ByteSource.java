// Stand-in for the libraries' byte source: reads a byte array in order, -1 once it is used up.
package unnamed;

public class ByteSource {
    public final byte[] data;
    public int position;

    public ByteSource(byte[] data) {
        this.data = data;
    }

    public int read(byte[] target, int offset, int length) {
        if (position == data.length) return -1;
        int count = Math.min(length, data.length - position);
        System.arraycopy(data, position, target, offset, count);
        position += count;
        return count;
    }
}
