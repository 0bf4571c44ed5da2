/*
 * Draws one section of the app's screen, chosen by the kind byte, as a composable callback. The
 * root section decides which other sections to show and builds each one as another DisplayContent
 * of a different kind, or as a lambda, then hands the whole list to SharedPhotosAction kind 0 to
 * lay out. On a TV every section reads and writes the single DisplayState tied to the activity, so
 * playback, the queue position and pause are shared by the key handler, the now-playing text and
 * startPlayback. The pairing panel follows LanPairingServer's status flow.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;

import java.io.InputStream;
import java.net.URLConnection;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import io.evnomex.app.MainActivity;
import kotlin.Unit;

/**
 * The app's screen contents, told apart by kind: 1 the root that MainActivity sets (the TV's display screen on
 * a leanback device, else the phone's), 2 the shared-photos prompt, 3 the TV's pairing panel, 4 the TV's
 * now-playing area.
 */
public final class DisplayContent implements Callback {
    /**
     * Packed colour that every button label is drawn in; since text treats 0 as the default
     * colour, buttons always pass this non-zero value.
     */
    private static final long WHITE = 0xFFFFFFFFL << 32;
    public final boolean tv;
    public final MainActivity activity;
    /**
     * Selects the branch in invoke; kinds 1 to 3 have their own case, and 4 or any other value
     * draws the now-playing area.
     */
    public final byte kind;

    public DisplayContent(boolean tv, MainActivity activity, byte kind) {
        this.tv = tv;
        this.activity = activity;
        this.kind = kind;
        // The TV's one state holder is made at the start, before the media server takes commands.
        if (tv) DisplayState.get(activity);
    }

    @Override
    public Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        switch (kind) {
            case 1:
                root(composer);
                break;
            case 2:
                // The prompt lists the shared URIs through SharedPhotosAction kind 1, then shows a
                // row with Add, which imports them, and Dismiss, which clears sharedUris without
                // importing anything.
                new SharedPhotosAction((List) activity.sharedUris.getValue(), (byte) 1).invoke(composer, 0);
                composer.layout(true, (row, rowChanged) -> {
                    button(composer, "Add", true, this::addSharedPhotos);
                    button(composer, "Dismiss", true, () -> set(activity.sharedUris, EmptyItemList.INSTANCE));
                    return Unit.INSTANCE;
                });
                break;
            case 3:
                pairingPanel(composer);
                break;
            default:
                nowPlaying(composer, DisplayState.get(activity));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sections are added in display order, so the shared-photos prompt, when present, always comes
     * first.
     */
    private void root(Composer composer) {
        ArrayList<Callback> sections = new ArrayList<>();
        if (!((List) activity.sharedUris.getValue()).isEmpty()) sections.add(new DisplayContent(tv, activity, (byte) 2));
        if (tv) {
            DisplayState display = DisplayState.get(activity);
            // remember keeps both flags across recompositions; panelOpen starts true, so the
            // pairing panel is visible the first time the TV screen appears.
            MutableState panelOpen = (MutableState) composer.remember(() -> new MutableState(Boolean.TRUE));
            MutableState hintShown = (MutableState) composer.remember(() -> new MutableState(Boolean.FALSE));
            // tvPlaybackRequested is a one-shot request: it is reset before playback starts, so a
            // later recomposition does not restart the queue from the beginning.
            if (Boolean.TRUE.equals(activity.tvPlaybackRequested.getValue())) {
                activity.tvPlaybackRequested.setValue(Boolean.FALSE);
                startPlayback(display);
            }
            List queue = (List) display.queue.getValue();
            int index = (Integer) display.queueIndex.getValue();
            // Shared by both selectors: whichever position they choose is written straight into
            // queueIndex.
            Function1 select = position -> set(display.queueIndex, position);
            // Left and right step through the queue with wrap-around, OK toggles pause, down opens the
            // pairing panel, and up or back closes it.
            composer.onKeyEvent(new KeyHandler(() -> set(panelOpen, Boolean.FALSE),
                    new ActionHandler(() -> set(panelOpen, Boolean.FALSE)),
                    new CyclicSelector(!queue.isEmpty(), select, index, queue, (byte) 1),
                    new CyclicSelector(!queue.isEmpty(), select, index + 1, queue, (byte) 0),
                    new SwitchTask(new Toggler(display.paused, (Boolean) display.paused.getValue()), (byte) 18),
                    panelOpen, hintShown, panelOpen));
            // The panel is added only while panelOpen holds true, so closing it with up or back
            // removes it on the next composition; now-playing is always present and the hint comes
            // last.
            if (Boolean.TRUE.equals(panelOpen.getValue())) sections.add(new DisplayContent(tv, activity, (byte) 3));
            sections.add(new DisplayContent(tv, activity, (byte) 4));
            if (Boolean.TRUE.equals(hintShown.getValue()))
                sections.add((c, ch) -> text((Composer) c, "Left/right: change item. OK: pause. Down: pairing.", 0));
        } else {
            // Off the TV there is one section, the phone screen, below any shared-photos prompt.
            sections.add((c, ch) -> {
                PhoneScreen.show(activity, (Composer) c);
                return Unit.INSTANCE;
            });
        }
        new SharedPhotosAction(sections, (byte) 0).invoke(composer, 0);
    }

    /** Plays the stored Fixed playlist or, where the schedules are in charge, the rule in force or the fallback. */
    private static void startPlayback(DisplayState display) {
        // The stored startup playlist is matched by id and, with duplicate ids, the last match
        // wins; a match is played even if it has no items, which leaves an empty queue.
        StartupSettings startup = (StartupSettings) display.startup.getValue();
        List<LabelSpec> playlists = (List<LabelSpec>) display.playlists.getValue();
        LabelSpec playlist = null;
        for (LabelSpec candidate : playlists) {
            if (candidate.id.equals(startup.startupPlaylist)) playlist = candidate;
        }
        // Schedules are consulted only when no stored playlist matched. For example, an unknown
        // startupPlaylist with restoreState false changes nothing, and playback stays as it was.
        if (playlist == null && Boolean.TRUE.equals(display.restoreState.getValue()))
            playlist = CloseUtil.scheduledPlaylist((List<ScheduleRule>) display.schedules.getValue(),
                    (String) display.fallbackId.getValue(), playlists, LocalDateTime.now());
        if (playlist != null)
            CloseUtil.playPlaylist(display.playlistIdState, display.queue, display.queueIndex, display.paused,
                    display.playing, playlist, true);
    }

    private void pairingPanel(Composer composer) {
        // The status is collected as state, so the panel recomposes each time the server publishes
        // a new PairingStatus.
        PairingStatus status = (PairingStatus) FlowStates.collectAsState(composer, LanPairingServer.INSTANCE.getStatus());
        LanPairingServer server = LanPairingServer.INSTANCE;
        text(composer, "Pairing", 0);
        // A null PIN means no session is shown, so the panel offers to start one named after the
        // device model; otherwise it shows the host, port and PIN to enter on the controller.
        if (status.pin == null) {
            button(composer, "Start pairing", true, () -> {
                server.startPairing(activity, Build.MODEL);
                return Unit.INSTANCE;
            });
        } else {
            text(composer, "Host " + status.host + ", port " + status.port + ", PIN " + status.pin, 0);
        }
        // Approve hands off to SwitchTask kind 0 on the activity, while Decline calls stopPairing
        // on the server.
        if (status.pendingController != null) {
            text(composer, status.pendingController + " wants to pair.", 0);
            composer.layout(true, (row, rowChanged) -> {
                button(composer, "Approve", true, new SwitchTask(activity, (byte) 0));
                button(composer, "Decline", true, () -> {
                    server.stopPairing();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }
        if (!status.pairedControllers.isEmpty())
            text(composer, "Paired: " + String.join(", ", status.pairedControllers), 0);
        if (status.message != null) text(composer, status.message, 0);
    }

    /**
     * Playback must be on and the queue non-empty to show an item; either failing shows "Nothing
     * playing". The ScreenData built from the index and the queue size supplies the position and
     * count shown.
     */
    private void nowPlaying(Composer composer, DisplayState display) {
        List queue = (List) display.queue.getValue();
        int index = (Integer) display.queueIndex.getValue();
        ScreenState page = new ScreenState(new ScreenData(index, queue.size()));
        if (!Boolean.TRUE.equals(display.playing.getValue()) || queue.isEmpty()) {
            text(composer, "Nothing playing", 0);
            return;
        }
        Uri uri = (Uri) queue.get(index);
        String name = uri.getLastPathSegment();
        // The shown name starts as the URI's last path segment and is replaced by the library name
        // of any entry with an equal URI, the last one winning.
        for (Object item : (List) MediaUriStore.mediaState.getValue()) {
            if (((MediaItem) item).uri.equals(uri)) name = ((MediaItem) item).name;
        }
        // The first projection plus one is shown as the position, the second as the total.
        text(composer, (Boolean.TRUE.equals(display.paused.getValue()) ? "Paused: " : "Now playing: ") + name + " ("
                + ((Integer) new StateProjector(page, (byte) 0).invoke() + 1) + " of " + new StateProjector(page, (byte) 1).invoke() + ")", 0);
    }

    /** Copies the shared photos into the library, then clears them; one that can't be read is left out. */
    private Object addSharedPhotos() {
        MediaImporter importer = new MediaImporter(activity);
        ArrayList<DownloadedMedia> media = new ArrayList<>();
        for (Object item : (List) activity.sharedUris.getValue()) {
            Uri uri = (Uri) item;
            String name = uri.getLastPathSegment() == null ? "photo" : uri.getLastPathSegment();
            String mime = activity.getContentResolver().getType(uri);
            try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
                media.add(importer.importMedia(input, name, mime != null ? mime : URLConnection.guessContentTypeFromName(name)));
            } catch (Exception ignored) {
            }
        }
        MediaUriStore.INSTANCE.addMedia(activity, media);
        return set(activity.sharedUris, EmptyItemList.INSTANCE);
    }

    /**
     * Returns Unit so it can be the body of the Supplier and Function1 lambdas used as callbacks.
     */
    private static Object set(MutableState state, Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }

    /** Text in the given packed colour, or the default one for 0. */
    static Object text(Composer composer, String text, long color) {
        // The last argument has a different value when no colour is given than when one is.
        TextComposable.text(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                color == 0 ? 262142 : 262138);
        return Unit.INSTANCE;
    }

    static void button(Composer composer, String label, boolean enabled, Supplier onClick) {
        // The label is drawn with text in WHITE, and onClick runs only while enabled is true.
        composer.button(onClick, enabled, (c, changed) -> text(composer, label, WHITE));
    }
}
