// Stand-in for the media library's I/O exception for a failed read.
package unnamed;

import java.io.IOException;

public class ReadException extends IOException {
}
