package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The sign-in step run on the main thread: opens the authorization page in the browser. */
public final class OpenAuthorizationPage implements Callback {
    public final Context context;
    public final Uri uri;

    public OpenAuthorizationPage(Context context, Uri uri, Continuation continuation) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return Unit.INSTANCE;
    }
}
