// Stand-in for the media library's I/O exception for unexpected content.
package unnamed;

import java.io.IOException;

public class InvalidContentException extends IOException {
}
