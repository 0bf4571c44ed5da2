// Stand-in for the image loader's URI helpers: text parsed as a URI, and a path made into a file URI (Android's Uri does the parsing).
package unnamed;

import android.net.Uri;

import java.io.File;

public final class Ranges {
    public static Source fromUri(String text) {
        return new Source(Uri.parse(text));
    }

    public static Source fromPath(String path) {
        return new Source(Uri.fromFile(new File(path)));
    }
}
