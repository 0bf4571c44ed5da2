/*
 * Drives MainActivity and TvBootReceiver under Robolectric, switching between phone and TV by
 * setting the leanback feature before each activity is built. The screen is read as the '|'-joined
 * texts of the view tree after idling the main looper, and views are clicked by the label they
 * show. The tests cover share intents on the phone, pairing from the TV panel with a phone on
 * another thread, remote keys driving a stored playlist, and which boot cases start playback.
 * tearDown and awaitMediaPortFree release the fixed media port that LanPairingTest also uses.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import io.evnomex.app.MainActivity;
import io.evnomex.app.TvBootReceiver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        LanPairingServer.INSTANCE.stopPairing();
        // Closing the socket and clearing the field lets the next test start with no media server.
        if (LanPairingServer.mediaServerSocket != null) LanPairingServer.mediaServerSocket.close();
        LanPairingServer.mediaServerSocket = null;
        awaitMediaPortFree();
    }

    /** Waits until the media port is free: a closed listener lets go of it once its accept thread has left. */
    static void awaitMediaPortFree() throws Exception {
        // Tries up to 100 times, 50 ms apart (5 s), then returns without failing even if the port
        // is still taken.
        for (int i = 0; i < 100; i++) {
            try (java.net.ServerSocket probe = new java.net.ServerSocket()) {
                // Address reuse lets the probe bind despite connections lingering in TIME_WAIT, so
                // only a live listener counts as busy.
                probe.setReuseAddress(true);
                probe.bind(new java.net.InetSocketAddress(LanPairingServer.MEDIA_PORT));
                return;
            } catch (java.net.BindException busy) {
                Thread.sleep(50);
            }
        }
    }

    static ActivityController<MainActivity> start(boolean tv, Intent intent) {
        // The feature must be set before the activity is built so it chooses the TV or phone
        // layout; setup runs create, start and resume.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, tv);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static String screen(Activity activity) {
        // Idling the main looper applies pending UI updates before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return String.join("|", StartApp.texts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Clicks the clickable view that shows label. */
    static void click(Activity activity, String label) {
        screen(activity);
        View button = find(activity.getWindow().getDecorView(), label);
        assertNotNull(label, button);
        button.performClick();
        screen(activity);
    }

    private static View find(View view, String label) {
        // Depth-first search for the first clickable view whose subtree shows the label, so the
        // clickable parent of a text is found.
        if (view.isClickable() && StartApp.texts(view, new ArrayList<>()).contains(label)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent share(String action, String type, List<Uri> uris) {
        Intent intent = new Intent(action).setType(type);
        // A single ACTION_SEND URI goes in as one EXTRA_STREAM value; every other case uses a list
        // extra.
        if (uris.size() == 1 && action.equals(Intent.ACTION_SEND)) return intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        return intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
    }

    @Test
    public void phoneSharesAreFilteredKeptAndAddedOrDismissed() throws Exception {
        File a = new File(app.getFilesDir(), "a.png"), b = new File(app.getFilesDir(), "b.png");
        Files.write(a.toPath(), new byte[]{1, 2});
        Files.write(b.toPath(), new byte[]{3});
        Uri ua = Uri.fromFile(a), ub = Uri.fromFile(b), uc = Uri.parse("content://x/c");
        ActivityController<MainActivity> controller = start(false, share(Intent.ACTION_SEND, "image/png", List.of(ua)));
        MainActivity activity = controller.get();
        assertTrue(screen(activity).startsWith("Add 1 shared photo to your library?|Add|Dismiss|Pair with a display|Scan"));
        controller.newIntent(share(Intent.ACTION_SEND_MULTIPLE, "image/*", List.of(ua, ub, ua)));
        controller.newIntent(share(Intent.ACTION_SEND, "text/plain", List.of(uc)));
        controller.newIntent(share(Intent.ACTION_VIEW, "image/png", List.of(uc)));
        // The duplicate ua is kept once, and the text/plain share and the ACTION_VIEW intent add
        // nothing.
        assertEquals(List.of(ua, ub), activity.sharedUris.getValue());
        Intent clip = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        // URIs that arrive only in ClipData are read as well, adding uc.
        clip.setClipData(ClipData.newRawUri("", uc));
        controller.newIntent(clip);
        assertEquals(List.of(ua, ub, uc), activity.sharedUris.getValue());
        ArrayList<Uri> many = new ArrayList<>();
        for (int i = 0; i < 120; i++) many.add(Uri.parse("content://x/" + i));
        controller.newIntent(share(Intent.ACTION_SEND_MULTIPLE, "image/*", many));
        List<?> kept = (List<?>) activity.sharedUris.getValue();
        // Of 120 shared URIs only the first 100 are kept, in their original order.
        assertEquals(Arrays.asList(100, many.get(0), many.get(99)), Arrays.asList(kept.size(), kept.get(0), kept.get(99)));
        click(activity, "Dismiss");
        assertTrue(screen(activity).startsWith("Pair with a display"));

        controller.newIntent(share(Intent.ACTION_SEND_MULTIPLE, "image/*", List.of(ua, ub)));
        assertTrue(screen(activity).startsWith("Add 2 shared photos to your library?"));
        click(activity, "Add");
        assertTrue(screen(activity).startsWith("Pair with a display"));
        List<MediaItem> library = MediaUriStore.loadMedia(app);
        // Names come from the file names and the mime from the share type, and the file behind the
        // first entry holds a.png's 2 bytes.
        assertEquals(Arrays.asList("a.png", "b.png", "image/png", 2L), Arrays.asList(library.get(0).name, library.get(1).name,
                library.get(0).mime, new File(library.get(0).uri.getPath()).length()));
    }

    @Test
    public void tvServesPairedPhonesAndPairsFromItsPanel() throws Exception {
        ActivityController<MainActivity> controller = start(true, new Intent(Intent.ACTION_MAIN));
        MainActivity activity = controller.get();
        // With no paired phone the TV starts no media server.
        assertNull("no paired phone, no media server", LanPairingServer.mediaServerSocket);
        assertTrue(screen(activity).matches("Pairing\\|Start pairing\\|.*Nothing playing\\|Evnomex"));
        click(activity, "Start pairing");
        PairingStatus status = (PairingStatus) LanPairingServer.pairingState.getValue();
        assertTrue(screen(activity).contains("PIN " + status.pin));

        String[] result = new String[1];
        Thread phone = new Thread(() -> {
            // The holder named message sits in the slot that pairFromPhone calls result, so
            // result[0] receives the success text.
            MutableState message = new MutableState(null), busy = new MutableState(true);
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new DisplayPairingTask(app,
                        "127.0.0.1", status.port, status.pin, message, new MutableState(null), new MutableState(false), busy).invoke(continuation));
            } catch (InterruptedException ignored) {
            }
            result[0] = (String) message.getValue();
        });
        phone.start();
        // Polls up to 15 s until the panel shows the phone's request, so Approve exists before it
        // is clicked.
        for (int i = 0; i < 300 && !screen(activity).contains("robolectric wants to pair."); i++) Thread.sleep(50);
        click(activity, "Approve");
        phone.join(20_000);
        // The success text names the display by the TV's Build.MODEL.
        assertEquals("Paired with " + Build.MODEL + ".", result[0]);
        assertTrue(screen(activity).contains("Paired: robolectric"));

        // Stopping the activity shuts the media server; after the port is free, restarting with a
        // paired phone starts it again.
        controller.pause().stop();
        assertNull(LanPairingServer.mediaServerSocket);
        awaitMediaPortFree();
        controller.restart().resume();
        assertNotNull("a paired phone starts the media server", LanPairingServer.mediaServerSocket);
        controller.pause().stop();
        assertNull(LanPairingServer.mediaServerSocket);
    }

    private void storeStartup(String mode, String playlistId) {
        // Stores one playlist "p1" with two images and sets the TV startup mode and playlist id
        // that playback and boot read.
        PlaylistStorage.save(app, List.of(new LabelSpec("p1", "Lobby", List.of("file:///m/one.jpg", "file:///m/two.jpg"))));
        app.getSharedPreferences("tv_startup", 0).edit().putString("mode", mode).putString("playlist_id", playlistId).commit();
    }

    private static void key(Activity activity, int code) {
        // Only the key-down event is dispatched, which is enough to trigger each action.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void playbackIntentPlaysTheStoredPlaylistAndRemoteKeysDriveIt() {
        storeStartup("Off", "p1");
        Intent playback = new Intent("io.evnomex.app.START_TV_PLAYBACK");
        // With startup mode Off, the playback intent plays nothing even though the playlist
        // exists.
        assertTrue(screen(start(true, playback).get()).contains("Nothing playing"));
        storeStartup("Fixed", "p1");
        MainActivity activity = start(true, playback).get();
        assertTrue(screen(activity).matches(".*Start pairing.*Now playing: one.jpg \\(1 of 2\\).*"));
        // BACK hides the panel; RIGHT steps from 1 to 2 and wraps from 2 back to 1; LEFT returns
        // to 2; CENTER pauses; DOWN shows the panel and UP hides it.
        key(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(screen(activity).contains("Start pairing"));
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(screen(activity).contains("Now playing: two.jpg (2 of 2)|Left/right"));
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(screen(activity).contains("one.jpg (1 of 2)"));
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(screen(activity).contains("Paused: two.jpg (2 of 2)"));
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(screen(activity).contains("Start pairing"));
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertFalse(screen(activity).contains("Start pairing"));
    }

    @Test
    public void bootStartsPlaybackOnlyWithAModeAndItsPlaylist() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // TV mode with overlay permission granted, so each case differs only in its startup
        // settings.
        ShadowSettings.setCanDrawOverlays(true);
        String[][] cases = {{"Fixed", "p1", "io.evnomex.app.START_TV_PLAYBACK"}, {"Fixed", null, null}, {"Off", "p1", null}};
        for (String[] c : cases) {
            storeStartup(c[0], c[1]);
            new TvBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            // Taking the next started activity removes it from the queue, so each case sees only
            // what its own broadcast started.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(c[2], started == null ? null : started.getAction());
        }
    }
}
