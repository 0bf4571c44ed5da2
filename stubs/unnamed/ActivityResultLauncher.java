// Stand-in for the activity library's ActivityResultLauncher: a launch asks for a permission (a String input) or
// starts an activity for its result (an Intent input); the answer, which Android hands to the activity, goes to
// the callback as the permission's grant or the result's data Uri (null when cancelled).
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class ActivityResultLauncher {
    private static final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();
    private final Activity activity;
    private final Function1 callback;
    private final int requestCode;

    public ActivityResultLauncher(Activity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
        synchronized (launchers) {
            requestCode = 0x4000 + launchers.size();
            launchers.add(this);
        }
    }

    public void launch(Object input) {
        if (input instanceof String) activity.requestPermissions(new String[]{(String) input}, requestCode);
        else activity.startActivityForResult((Intent) input, requestCode);
    }

    private static ActivityResultLauncher find(Activity activity, int requestCode) {
        synchronized (launchers) {
            int index = requestCode - 0x4000;
            ActivityResultLauncher launcher = index >= 0 && index < launchers.size() ? launchers.get(index) : null;
            return launcher != null && launcher.activity == activity ? launcher : null;
        }
    }

    /** Hands an activity result to its launcher's callback; false when no launcher asked for it. */
    public static boolean dispatchResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = find(activity, requestCode);
        if (launcher == null) return false;
        launcher.callback.invoke(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        return true;
    }

    public static boolean dispatchPermission(Activity activity, int requestCode, int[] grants) {
        ActivityResultLauncher launcher = find(activity, requestCode);
        if (launcher == null) return false;
        launcher.callback.invoke(grants.length > 0 && grants[0] == PackageManager.PERMISSION_GRANTED);
        return true;
    }
}
