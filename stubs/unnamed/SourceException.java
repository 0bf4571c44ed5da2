// Stand-in for the media library's I/O exception for a data source error.
package unnamed;

import java.io.IOException;

public class SourceException extends IOException {
}
