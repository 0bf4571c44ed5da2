// Stand-in for the core library's IntentCompat: typed parcelable extras (API 33 and up).
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class IntentCompat {
    public static <T> T getParcelableExtra(Intent intent, String name, Class<T> type) {
        return intent.getParcelableExtra(name, type);
    }

    /** The EXTRA_STREAM list of Uris, or null when there is none. */
    public static ArrayList<Uri> getStreamUris(Intent intent) {
        return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
