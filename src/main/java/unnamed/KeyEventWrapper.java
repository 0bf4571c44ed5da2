package unnamed;

import android.view.KeyEvent;

/** A key event as the screens' key handlers receive it. */
public final class KeyEventWrapper {
    public final KeyEvent event;

    public KeyEventWrapper(KeyEvent event) {
        this.event = event;
    }
}
