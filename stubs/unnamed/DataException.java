// Stand-in for the media library's I/O exception for a data error.
package unnamed;

import java.io.IOException;

public class DataException extends IOException {
}
