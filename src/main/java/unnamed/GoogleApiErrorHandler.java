/*
 * Handles message 1 by asking apiAvailability for the status against
 * PlayServicesConstants.VERSION_CODE. Only for status 1, 2, 3 or 9 does it show the error
 * notification, with a PendingIntent when a resolution intent exists; other message codes are
 * logged and dropped.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class GoogleApiErrorHandler extends LooperHandler {
    public final Context context;

    public GoogleApiErrorHandler(PlayServicesAvailability apiAvailability, Context context) {
        // Uses the calling thread's Looper, or the main Looper when the thread has none, so
        // construction works on any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), (byte) 0);
        this.apiAvailability = apiAvailability;
        // Keeps only the application context, so the handler does not hold the caller's Context.
        this.context = context.getApplicationContext();
    }

    public final PlayServicesAvailability apiAvailability;

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + msg.what);
            return;
        }
        int statusCode = apiAvailability.checkAvailability(context, PlayServicesConstants.VERSION_CODE);
        if (statusCode != 1 && statusCode != 2 && statusCode != 3 && statusCode != 9) {
            return;
        }
        Intent intent = apiAvailability.getErrorResolutionIntent(statusCode, context, "n");
        // 201326592 = FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        apiAvailability.showErrorNotification(context, statusCode,
                intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592));
    }
}
