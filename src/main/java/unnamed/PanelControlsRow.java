package unnamed;

import android.content.Context;

import kotlin.Unit;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;

/**
 * A display panel's control row: Refresh (asks the display again for the panel's state) while not busy; Pause or Resume,
 * Previous, Next and Stop while the controls are enabled; each reply becomes the panel's status.
 */
public final class PanelControlsRow implements Function3 {
    public final CoroutineScope scope;
    public final Context context;
    public final DiscoveredDisplay display;
    public final boolean controlsEnabled;
    public final boolean paused;
    public final boolean playing;
    public final long takeoverSeconds;
    public final MutableState statusState;
    public final MutableState busyState;
    public final MutableState messageState;

    public PanelControlsRow(CoroutineScope scope, Context context, DiscoveredDisplay display, boolean controlsEnabled, boolean paused, boolean playing,
            long takeoverSeconds, MutableState statusState, MutableState busyState, MutableState messageState) {
        this.scope = scope;
        this.context = context;
        this.display = display;
        this.controlsEnabled = controlsEnabled;
        this.paused = paused;
        this.playing = playing;
        this.takeoverSeconds = takeoverSeconds;
        this.statusState = statusState;
        this.busyState = busyState;
        this.messageState = messageState;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        button(c, "Refresh", !ScreenHelpers.isTrue(busyState), "library");
        button(c, paused ? "Resume" : "Pause", controlsEnabled, paused ? "resume" : "pause");
        button(c, "Previous", controlsEnabled, "previous");
        button(c, "Next", controlsEnabled, "next");
        // A takeover is stopped by its own End button, so Stop waits for it to end.
        button(c, "Stop", controlsEnabled && takeoverSeconds == 0, "stop");
        return Unit.INSTANCE;
    }

    private void button(Composer composer, String label, boolean enabled, String action) {
        DisplayContent.button(composer, label, enabled, () -> {
            PanelCommands.send(scope, context, display, action, new JSONObject(), busyState, statusState, messageState, null);
            return Unit.INSTANCE;
        });
    }
}
