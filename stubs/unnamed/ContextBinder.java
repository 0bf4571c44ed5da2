// Stand-in for the compiled context-bound lambdas that a kind byte tells apart; kind 4 (the share filter) keeps a
// Uri unless the content resolver names a type for it that is not an image.
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class ContextBinder implements Function1 {
    public final Context context;
    public final byte kind;

    public ContextBinder(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object uri) {
        String type = context.getContentResolver().getType((Uri) uri);
        return type == null || type.startsWith("image/");
    }
}
