/*
 * On boot-completed broadcasts on leanback devices, decides from the tv_startup preferences
 * whether to launch MainActivity with START_TV_PLAYBACK in a new task. The mode lookup matches the
 * one in MainActivity.handleTvIntent, so both treat a missing or unknown mode name as Off.
 */
package io.evnomex.app;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import unnamed.EnumIterator;
import unnamed.Mode;

public final class TvBootReceiver extends android.content.BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)
                || !context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK)
        )
            return;
        android.content.SharedPreferences prefs = context.getSharedPreferences("tv_startup", Context.MODE_PRIVATE);
        String modeName = prefs.getString("mode", null);
        EnumIterator entries = new EnumIterator(Mode.ENTRIES, (byte) 0);
        Mode tvMode = null;
        while (entries.hasNext()) {
            Mode candidate = (Mode) entries.next();
            if (Intrinsics.areEqual(candidate.name(), modeName)) {
                tvMode = candidate;
                break;
            }
        }
        if (tvMode == null) tvMode = Mode.Off;
        String playlistId = prefs.getString("playlist_id", null);
        // Launching needs a mode other than Off, a stored playlist_id when the mode is Fixed, and
        // overlay permission from API 29 (Q) on. Example: Fixed with no playlist_id gives false
        // even when overlays are allowed. Below API 29 the overlay check is skipped.
        boolean launch = tvMode != Mode.Off
                && (tvMode != Mode.Fixed || playlistId != null)
                && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q
                || android.provider.Settings.canDrawOverlays(context));
        if (launch)
            context.startActivity(new Intent(context, MainActivity.class)
                    .setAction("io.evnomex.app.START_TV_PLAYBACK")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
