// Stand-in for the media library's extractor input: peeks into a byte array, keeping read and peek positions.
package unnamed;

import java.io.EOFException;

public class ExtractorInput extends ExtractorStream {
    public final byte[] data;
    public int position;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    public void peekFully(byte[] target, int offset, int length) throws EOFException {
        if (peekPosition + length > data.length) throw new EOFException();
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
    }

    public void resetPeekPosition() {
        peekPosition = position;
    }
}
