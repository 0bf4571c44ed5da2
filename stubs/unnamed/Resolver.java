// Stand-in for the image loader's content-to-drawable step: a bitmap becomes a BitmapDrawable for the request's resources; other content is already drawable.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class Resolver {
    public static Object resolve(Object content, Context context) {
        return content instanceof Bitmap ? new BitmapDrawable(context.getResources(), (Bitmap) content) : content;
    }
}
