/*
 * A click handler that sends one schedule rule to a display and stores it on the phone after the
 * display answers. invoke builds a "saveSchedule" request whose "rule" is ScheduleStore.toJson of
 * the rule. It passes that request to PanelCommands.send along with the busy, status and message
 * states, so those states follow the request the same way they do for other panel commands.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;

/**
 * A display panel's schedule action: saves the rule on the display (saveSchedule); once it is saved the phone's
 * store keeps it too, and the message says so.
 */
public final class SaveScheduleClick implements Supplier {
    public final CoroutineScope scope;
    public final DiscoveredDisplay display;
    public final ScheduleStore store;
    public final MutableState statusState;
    public final MutableState busyState;
    public final MutableState messageState;
    /**
     * invoke reads none of the fourth, fifth or sixth states.
     */
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final ScheduleRule rule;
    public final Context context;

    public SaveScheduleClick(CoroutineScope scope, DiscoveredDisplay display, ScheduleStore store, MutableState statusState, MutableState busyState, MutableState messageState,
            MutableState fourthState, MutableState fifthState, MutableState sixthState, ScheduleRule rule, Context context) {
        this.scope = scope;
        this.display = display;
        this.store = store;
        this.statusState = statusState;
        this.busyState = busyState;
        this.messageState = messageState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.rule = rule;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // replaceRule and the "Schedule saved." message run only inside the reply callback, so the
        // phone's copy is written after the display replies, never before sending.
        PanelCommands.send(scope, context, display, "saveSchedule", new JSONObject(java.util.Map.of("rule", ScheduleStore.toJson(rule))),
                busyState, statusState, messageState, reply -> {
                    store.replaceRule(rule);
                    messageState.setValue("Schedule saved.");
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }
}
