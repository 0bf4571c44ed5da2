// Stand-in for the UI toolkit's diagnostic reporting: logs the message as a warning.
package unnamed;

import android.util.Log;

public final class Diagnostics {
    public static void report(String message) {
        Log.w("Diagnostics", message);
    }
}
