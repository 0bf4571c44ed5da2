/*
 * Turns a loader input into a Source according to kind: 0 treats it as a Uri, 1 as a File, 2 as an
 * ImageSource's location, 3 as an Android resource id, and any other kind as a String, each cast
 * without a type check.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

public final class ImageResolver {

    public final byte kind;

    public ImageResolver(byte kind) {
        this.kind = kind;
    }

    public Source resolve(Object it, FetchContext fetchContext) {
        switch (kind) {
            case 0:
                return Ranges.fromUri(((Uri)it).toString());
            case 1:
                return Ranges.fromPath(((File)it).getPath());
            case 2:
                return Ranges.fromPath(((ImageSource)it).location.asString());
            case 3:
                int resId = ((Number)it).intValue();
                Context context = fetchContext.context;

                try {
                    // A null entry name or a NotFoundException yields null, so only an existing
                    // resource becomes an android.resource URI built from the package name and the
                    // numeric id.
                    if (context.getResources().getResourceEntryName(resId) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException e) {
                    return null;
                }

                return Ranges.fromUri("android.resource://" + context.getPackageName() + "/" + resId);
            default:
                return Ranges.fromUri((String)it);
        }
    }
}
