// Stand-in for the media library's I/O exception for an HTTP status error.
package unnamed;

import java.io.IOException;

public class HttpStatusException extends IOException {
}
