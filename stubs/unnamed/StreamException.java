// Stand-in for the media library's I/O exception for a stream error.
package unnamed;

import java.io.IOException;

public class StreamException extends IOException {
}
