// Stand-in for the media library's parsable byte array: reads its bytes from a position up to a limit.
package unnamed;

public final class ByteReader {
    public byte[] data = ByteArrays.EMPTY;
    public int position;
    public int limit;

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int length) {
        position += length;
    }
}
