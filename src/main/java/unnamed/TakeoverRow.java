package unnamed;

import kotlin.Unit;
import org.json.JSONObject;

/**
 * A display panel's takeover row: the takeover message field, Start takeover (the action startState holds) once
 * the status is loaded and a message is typed, and End takeover (the action endState holds) while one runs.
 */
public final class TakeoverRow implements Function3 {
    public final MutableState busyState;
    public final MutableState statusState;
    public final MutableState takeoverTextState;
    public final MutableState messageState;
    public final MutableState startState;
    public final long takeoverSeconds;
    public final MutableState endState;

    public TakeoverRow(MutableState busyState, MutableState statusState, MutableState takeoverTextState, MutableState messageState, MutableState startState, long takeoverSeconds, MutableState endState) {
        this.busyState = busyState;
        this.statusState = statusState;
        this.takeoverTextState = takeoverTextState;
        this.messageState = messageState;
        this.startState = startState;
        this.takeoverSeconds = takeoverSeconds;
        this.endState = endState;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        boolean busy = ScreenHelpers.isTrue(busyState);
        c.textField((String) takeoverTextState.getValue(), "Takeover message", new TextFieldChange(takeoverTextState, (byte) 22));
        boolean canStart = !busy && statusState.getValue() != null && !TextUtils.isBlank((String) takeoverTextState.getValue());
        DisplayContent.button(c, "Start takeover", canStart, new StateActionClick(startState, (byte) 28));
        DisplayContent.button(c, "End takeover", !busy && takeoverSeconds > 0, new StateActionClick(endState, (byte) 28));
        return Unit.INSTANCE;
    }
}
