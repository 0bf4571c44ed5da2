// Stand-in for the media library's I/O exception for an input error.
package unnamed;

import java.io.IOException;

public class InputException extends IOException {
}
