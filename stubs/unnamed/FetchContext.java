// Stand-in for the image loader's fetch options: the context a request is fetched in.
package unnamed;

import android.content.Context;

public final class FetchContext {
    public final Context context;

    public FetchContext(Context context) {
        this.context = context;
    }
}
