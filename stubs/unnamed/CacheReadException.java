// Stand-in for the media library's I/O exception for a cache read error.
package unnamed;

import java.io.IOException;

public class CacheReadException extends IOException {
}
