// Stand-in for the UI toolkit's UriHandler: opens a link in the browser.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UriHandler {
    private final Context context;

    public UriHandler(Context context) {
        this.context = context;
    }

    public void openUri(String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
