// Stand-in for the media library's I/O exception for a failed data read.
package unnamed;

import java.io.IOException;

public class DataReadException extends IOException {
}
