// Stand-in for a merged helpers class: the image loader's URI helpers (text parsed as a URI, and a path made into a
// file URI; Android's Uri does the parsing) and kotlin-stdlib's `until` range.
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

    /** from until to: from to to - 1, empty when to is not above from. */
    public static IntProgression until(int from, int to) {
        return new IntRange(from, to - 1, 1);
    }
}
