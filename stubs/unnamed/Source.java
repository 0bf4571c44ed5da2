// Stand-in for the image loader's URI type: an Android Uri parsed from text or made from a file path.
package unnamed;

import android.net.Uri;

public final class Source {
    public final Uri uri;

    public Source(Uri uri) {
        this.uri = uri;
    }
}
