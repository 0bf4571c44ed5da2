package unnamed;

import android.content.pm.PackageManager;

import io.evnomex.app.MainActivity;

/** The app's screens as single composables over the composer's activity. */
public final class Screens {
    /** The whole app: the root content of DisplayContent. */
    public static void mainApp(int changed, Composer composer) {
        show(composer, (byte) 1, changed);
    }

    /** The display's main screen: the TV's pairing panel. */
    public static void mainScreen(int changed, Composer composer) {
        show(composer, (byte) 3, changed);
    }

    /** The page that playback moves through on its own: the TV's now-playing area. */
    public static void autoPage(int changed, Composer composer) {
        show(composer, (byte) 4, changed);
    }

    private static void show(Composer composer, byte kind, int changed) {
        MainActivity activity = (MainActivity) composer.context;
        boolean tv = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        new DisplayContent(tv, activity, kind).invoke(composer, changed);
    }
}
