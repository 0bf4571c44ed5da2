// Stand-in for the media library's I/O exception for malformed media data.
package unnamed;

import java.io.IOException;

public class FormatException extends IOException {
}
