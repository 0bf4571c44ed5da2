// Stand-in for the media library's extractor input: reads a byte array, keeping read and peek positions.
package unnamed;

import java.io.EOFException;

public class ExtractorInput extends ExtractorStream {
    public final byte[] data;
    public int position;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    public void readFully(byte[] target, int offset, int length) throws EOFException {
        if (position + length > data.length) throw new EOFException();
        System.arraycopy(data, position, target, offset, length);
        position += length;
        peekPosition = position;
    }

    public void resetPeekPosition() {
        peekPosition = position;
    }
}
