// Stand-in for the libraries' byte source: reads a byte array in order (values little-endian, as zip stores them), -1 once it is used up.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteSource {
    public final ByteBuffer buffer;

    public ByteSource(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public long readLong() {
        return buffer.getLong();
    }

    public void skip(long byteCount) {
        buffer.position(buffer.position() + (int) byteCount);
    }

    public int read(byte[] target, int offset, int length) {
        if (!buffer.hasRemaining()) return -1;
        int count = Math.min(length, buffer.remaining());
        buffer.get(target, offset, count);
        return count;
    }
}
