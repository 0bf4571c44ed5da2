// Stand-in for the zip library's byte source: reads values little-endian, as zip stores them, through a ByteBuffer.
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
}
