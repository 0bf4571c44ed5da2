package unnamed;

import android.net.Uri;

/** One entry of the media library: its URI, display name and MIME type (null when unknown). */
public final class MediaItem {
    public final Uri uri;
    public final String name;
    public final String mime;

    public MediaItem(Uri uri, String name, String mime) {
        this.uri = uri;
        this.name = name;
        this.mime = mime;
    }
}
