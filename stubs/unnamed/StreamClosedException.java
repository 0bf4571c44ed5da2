// Stand-in for the media library's I/O exception for a read from a closed stream.
package unnamed;

import java.io.IOException;

public class StreamClosedException extends IOException {
}
