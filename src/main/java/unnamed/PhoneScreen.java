/*
 * Builds the phone's composable screen: a pair form that is typed or filled from a scanned link, a
 * panel for each display that LanPairingServer lists, and a photo import button. Every state is a
 * MutableState remembered by the composer, so the click lambdas read the same objects when they
 * fire. The takeover and player actions made here are Suppliers kept in remembered states, and
 * each goes through command and PanelCommands.send with the panel's busy, status and message
 * states.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.time.LocalTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.evnomex.app.MainActivity;
import kotlin.Unit;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;

/** The phone's screen: the pair form, a panel for each paired display, and the Google Photos import. */
final class PhoneScreen {
    static void show(MainActivity activity, Composer composer) {
        CoroutineScope scope = CoroutineScopes.remember(composer);
        // Host, port and code start as empty strings, blocker and message as null, and the busy
        // and error flags as false.
        MutableState blocker = state(composer, null), busy = state(composer, false), isError = state(composer, false),
                message = state(composer, null), host = state(composer, ""), port = state(composer, ""), code = state(composer, "");
        // The casts require callers to pass the port already as an Integer; a String port would
        // throw ClassCastException here.
        Function3 onPair = (h, p, c) -> {
            PanelCommands.pair(scope, activity, (String) h, (Integer) p, (String) c, message, isError, busy);
            return Unit.INSTANCE;
        };
        // A scanned pairing link (?host=&port=&code=) fills the form.
        ActivityResultLauncher scanner = (ActivityResultLauncher) composer.remember(() -> new ActivityResultLauncher(activity, scanned -> {
            if (scanned != null) {
                Uri link = (Uri) scanned;
                // String.valueOf turns a parameter missing from the link into the text "null", so
                // a link without a port gives the port field "null" rather than an empty one.
                host.setValue(String.valueOf(link.getQueryParameter("host")));
                port.setValue(String.valueOf(link.getQueryParameter("port")));
                code.setValue(String.valueOf(link.getQueryParameter("code")));
            }
            return Unit.INSTANCE;
        }));
        ActivityResultLauncher permission = (ActivityResultLauncher) composer.remember(() -> new ActivityResultLauncher(activity,
                new DispatchLambda(onPair, host, port, code, isError, message, (byte) 2)));
        DisplayContent.text(composer, "Pair with a display", 0);
        new PairingScreenContent(activity, blocker, scanner, permission, onPair, busy, isError, message, host, port, code).invoke(composer, 0);

        // Each panel runs inside a group keyed by the hash of its display's device id, which keeps
        // each panel's remembered states apart from the others'.
        for (Object item : (List) FlowStates.collectAsState(composer, LanPairingServer.INSTANCE.getDisplays())) {
            DiscoveredDisplay display = (DiscoveredDisplay) item;
            composer.startGroup(display.displayDeviceId.hashCode());
            panel(activity, composer, scope, display);
            composer.endGroup();
        }

        MutableState progress = state(composer, null), importing = state(composer, false);
        // The button is disabled while importing holds true; an IllegalStateException from
        // authorizing or starting the import is caught, and its message becomes the progress text
        // shown below.
        DisplayContent.button(composer, "Import from Google Photos", !ScreenHelpers.isTrue(importing), () -> {
            try {
                new DispatchLambda(scope, activity, progress, importing, new PhotosPickerClient(), new UriHandler(activity), (byte) 3).invoke(AuthorizationResult.authorize());
            } catch (IllegalStateException e) {
                progress.setValue(e.getMessage());
            }
            return Unit.INSTANCE;
        });
        if (progress.getValue() != null) DisplayContent.text(composer, (String) progress.getValue(), 0);
    }

    /** One paired display: its status and controls, playlists, takeover, schedule action and photo sending. */
    private static void panel(MainActivity activity, Composer composer, CoroutineScope scope, DiscoveredDisplay display) {
        MutableState status = state(composer, null), busy = state(composer, false), message = state(composer, null),
                library = state(composer, null), chosen = state(composer, null), takeoverText = state(composer, ""),
                schedules = state(composer, null), sent = state(composer, null);
        // The library, then the schedules, are asked for once, when the panel first shows.
        composer.remember(() -> {
            PanelCommands.load(scope, activity, display, busy, status, message, library, schedules);
            return Unit.INSTANCE;
        });
        JSONObject current = (JSONObject) status.getValue();
        // Until the status arrives, or when it has no "paused" key, optBoolean gives false, and
        // the controls get 0.
        boolean paused = current != null && current.optBoolean("paused");
        // The actions are made once and read the states when clicked.
        MutableState start = action(composer, () -> command(activity, scope, display, "startTakeover",
                Map.of("durationSeconds", 600, "message", takeoverText.getValue()), busy, status, message, null));
        MutableState end = action(composer, () -> command(activity, scope, display, "endTakeover", Map.of(), busy, status, message, null));
        DisplayContent.text(composer, display.name, 0);
        new PairingScreenContent(scope, activity, display, status, busy, message, library, chosen, takeoverText, start, end).invoke(composer, 0);

        JSONObject playlist = (JSONObject) chosen.getValue();
        new TitleLabelFunction(spec(playlist), (byte) 0).invoke(UiNode.INSTANCE, composer, 0);
        // chosenId is read at click time; with nothing chosen, the play request gets the empty
        // string as playlistId.
        MutableState play = action(composer, () -> command(activity, scope, display, "play", Map.of("playlistId", chosenId(chosen)), busy, status, message, null));
        // Pause or resume is chosen from the status at click time, not from the paused flag
        // computed for this run, so a reply that arrived since then still counts.
        MutableState pause = action(composer, () -> command(activity, scope, display,
                ((JSONObject) status.getValue()).optBoolean("paused") ? "resume" : "pause", Map.of(), busy, status, message, null));
        MutableState skip = action(composer, () -> command(activity, scope, display, "next", Map.of(), busy, status, message, null));
        // Menu makes the chosen playlist the display's fallback; the reply carries the schedules' state.
        MutableState menu = action(composer, () -> command(activity, scope, display, "setFallback", Map.of("playlistId", chosenId(chosen)), busy, status, message, schedules));
        composer.layout(true, (c, changed) -> new PlayerControlsContent(busy, chosen, play, pause, skip, paused ? 1 : 0, menu).invoke(UiNode.INSTANCE, c, 0));
        // The fallback label looks up the schedules reply's "fallbackId" in the library; with no
        // reply or no such key the id is null, find matches nothing, and the kind 2 label gets
        // null.
        JSONObject scheduleReply = (JSONObject) schedules.getValue();
        new TitleLabelFunction(spec(find(library, scheduleReply == null ? null : scheduleReply.optString("fallbackId", null))), (byte) 2)
                .invoke(UiNode.INSTANCE, composer, 0);
        // The block keeps its remembered values in a group of its own, apart from what follows it.
        composer.startGroup(2);
        // This block runs only when a playlist is chosen, but its group is started and ended
        // either way, so the remembered values after it keep their place.
        if (playlist != null) {
            // The schedule action plays the chosen playlist every day from 8:00 until 20:00.
            String playlistId = chosenId(chosen);
            // The rule id is "phone-" plus the playlist id, so a playlist with id "abc" gives the
            // rule id "phone-abc" each time it is saved.
            ScheduleRule rule = new ScheduleRule("phone-" + playlistId, playlistId, LocalTime.of(8, 0), LocalTime.of(20, 0), 0,
                    Collections.emptySet(), null, null, true);
            new TitleLabelFunction(spec(playlist), (byte) 1).invoke(UiNode.INSTANCE, composer, 0);
            new PairingScreenContent(scope, display, new ScheduleStore(activity), busy, status, message, library, chosen,
                    takeoverText, rule, activity).invoke(composer, 0);
        }
        composer.endGroup();

        // A null pick does nothing; a picked item goes to DispatchLambda kind 4, which gets the
        // sent state whose text is shown under the button.
        ActivityResultLauncher picker = (ActivityResultLauncher) composer.remember(() -> new ActivityResultLauncher(activity, picked -> picked == null ? Unit.INSTANCE
                : new DispatchLambda(sent, activity, display, scope, busy, message, (byte) 4).invoke(picked)));
        DisplayContent.button(composer, "Send a photo", !ScreenHelpers.isTrue(busy), () -> {
            picker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
            return Unit.INSTANCE;
        });
        if (sent.getValue() != null) DisplayContent.text(composer, (String) sent.getValue(), 0);
    }

    /** Sends the command; the reply also goes into replyState when one is given. */
    private static Object command(MainActivity activity, CoroutineScope scope, DiscoveredDisplay display, String action, Map<String, ?> extra,
            MutableState busy, MutableState status, MutableState message, MutableState replyState) {
        PanelCommands.send(scope, activity, display, action, new JSONObject(extra), busy, status, message, reply -> {
            if (replyState != null) replyState.setValue(reply);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private static MutableState action(Composer composer, Supplier action) {
        // remember keeps only the first Supplier, so the lambdas built on later runs are dropped;
        // that is why each action reads takeoverText, chosen and status through getValue when it
        // runs instead of capturing their values.
        return (MutableState) composer.remember(() -> new MutableState(action));
    }

    private static String chosenId(MutableState chosen) {
        return chosen.getValue() == null ? "" : ((JSONObject) chosen.getValue()).optString("id");
    }

    private static MutableState state(Composer composer, Object initial) {
        return (MutableState) composer.remember(() -> new MutableState(initial));
    }

    /** The playlist of the library reply with this id, or null. */
    private static JSONObject find(MutableState library, String id) {
        // A missing library reply or a reply without a "playlists" array leaves playlists null,
        // which ends the loop at once and returns null. For id "b" and playlists with ids "a" and
        // "b", the second object is returned. A null id matches nothing, since equals(null) is
        // false.
        JSONArray playlists = library.getValue() == null ? null : ((JSONObject) library.getValue()).optJSONArray("playlists");
        for (int i = 0; playlists != null && i < playlists.length(); i++) {
            if (playlists.optJSONObject(i).optString("id").equals(id)) return playlists.optJSONObject(i);
        }
        return null;
    }

    private static LabelSpec spec(JSONObject playlist) {
        // The label's item list is always empty; only id and name come from the playlist, and a
        // null playlist gives a null spec.
        return playlist == null ? null : new LabelSpec(playlist.optString("id"), playlist.optString("name"), Collections.emptyList());
    }
}
