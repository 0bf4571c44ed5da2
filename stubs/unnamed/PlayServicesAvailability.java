// Stand-in for Play services' availability API: checks the installed Play services package, gives the intent that resolves a problem and posts the error notification.
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class PlayServicesAvailability {
    public static final String PACKAGE = "com.google.android.gms";
    public static final int NOTIFICATION_ID = 39789;
    static final String CHANNEL = "com.google.android.gms.availability";

    // 0 available, 1 missing, 2 older than minVersion, 3 disabled.
    public int checkAvailability(Context context, int minVersion) {
        // Only the package's presence, version code and enabled flag are checked here; the real
        // Play services check also verifies the package signature and can return statuses beyond 0
        // to 3.
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.versionCode < minVersion) {
            return 2;
        }
        return info.applicationInfo != null && !info.applicationInfo.enabled ? 3 : 0;
    }

    // The store page for a missing or old package, its settings page when disabled, otherwise none.
    public Intent getErrorResolutionIntent(int status, Context context, String trackingId) {
        switch (status) {
            case 1:
            case 2:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE + "&pcampaignid=" + trackingId))
                        .setPackage("com.android.vending");
            case 3:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PACKAGE, null));
            default:
                return null;
        }
    }

    public void showErrorNotification(Context context, int status, PendingIntent resolution) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Google Play services", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // This stub uses the same fixed English text for every status, where Play services uses
        // localized wording for each status.
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Google Play services")
                .setContentText("Google Play services is not available (status " + status + ").")
                .setAutoCancel(true)
                .setContentIntent(resolution);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
