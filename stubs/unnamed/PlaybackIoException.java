// Stand-in for the media library's I/O exception for a playback I/O error.
package unnamed;

import java.io.IOException;

public class PlaybackIoException extends IOException {
}
