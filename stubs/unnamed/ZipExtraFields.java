// Stand-in for the zip library's extra-field walker: reads each record's id and size, hands them on, skips what is left.
package unnamed;

import java.nio.ByteBuffer;

public final class ZipExtraFields {
    public static void readExtra(ByteSource in, int size, BinaryFunction block) {
        ByteBuffer buffer = in.buffer;
        int end = buffer.position() + size;
        while (buffer.position() < end) {
            if (end - buffer.position() < 4) Failures.fail("bad zip: truncated header in extra field");
            int id = buffer.getShort() & 0xffff;
            int length = buffer.getShort() & 0xffff;
            int recordEnd = buffer.position() + length;
            if (recordEnd > end) Failures.fail("bad zip: truncated value in extra field");
            block.apply(id, (long) length);
            if (buffer.position() > recordEnd) Failures.fail("bad zip: too many bytes read for extra " + id);
            buffer.position(recordEnd);
        }
    }
}
