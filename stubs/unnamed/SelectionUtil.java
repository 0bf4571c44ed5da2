// Stand-in for the UI toolkit's helpers: launch sends a pending intent, lerp interpolates, detach takes a popup's content out of its parent, refresh places the popup over its anchor (nowhere without one).
package unnamed;

import android.app.PendingIntent;
import android.view.ViewGroup;

public final class SelectionUtil {
    public static void launch(PendingIntent intent) throws PendingIntent.CanceledException {
        intent.send();
    }

    public static float lerp(float start, float stop, float fraction) {
        return (1 - fraction) * start + fraction * stop;
    }

    public static void detach(Popup popup) {
        if (popup.view.getParent() instanceof ViewGroup) ((ViewGroup) popup.view.getParent()).removeView(popup.view);
    }

    public static void refresh(Popup popup) {
        if (popup.anchor == null) {
            popup.bounds.setEmpty();
            return;
        }
        int[] location = new int[2];
        popup.anchor.getLocationInWindow(location);
        popup.bounds.set(location[0], location[1], location[0] + popup.anchor.getWidth(), location[1] + popup.anchor.getHeight());
    }
}
