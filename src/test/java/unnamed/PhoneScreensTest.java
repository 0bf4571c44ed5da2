/*
 * Robolectric tests that start MainActivity and drive its screens by finding views through their
 * hints, texts or labels, clicking them and running the main looper until an expected screen text
 * appears. The display side runs in the same process: the pairing server, DisplayState, the media
 * and playlist stores and a local cloud server are called directly. That lets each test check both
 * what the phone shows and what the display stored. Expected screen texts list neighbouring pieces
 * separated by "|", and teardown delegates to MainActivityTest's.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import io.evnomex.app.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The phone's screens through MainActivity, with the display's side in the same process on loopback. */
@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {
    /**
     * The Robolectric application, shared by the pairing server, the stores and the permission
     * grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Runs MainActivityTest's cleanup through a fresh instance of it.
        new MainActivityTest().tearDown();
    }

    private static String screen(Activity activity) {
        return MainActivityTest.screen(activity);
    }

    /** Runs the main looper, its clock moving on, until the condition holds (at most 15 s). */
    private static void await(Activity activity, BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms of real time and moves the looper clock on by 200 ms, so 300
        // rounds take about 15 s of sleep while letting 60 s of looper time pass; the screen is
        // read again each round.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            screen(activity);
        }
        // On a timeout, the failure message is the current screen text.
        assertTrue(screen(activity), condition.getAsBoolean());
    }

    /** The text field with this hint, the text view with this text or the button showing it. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // EditText is checked first because it is also a TextView and must match by hint rather
        // than by text; other clickable views match when any text inside them equals the label.
        if (type.isInstance(view) && (view instanceof EditText ? text.equals(String.valueOf(((EditText) view).getHint()))
                : view instanceof TextView ? text.equals(((TextView) view).getText().toString())
                : view.hasOnClickListeners() && StartApp.texts(view, new java.util.ArrayList<>()).contains(text)))
            return type.cast(view);
        // The search is depth-first, so the first match in child order wins, and null is returned
        // when nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void type(Activity activity, String hint, String text) {
        find(activity.getWindow().getDecorView(), EditText.class, hint).setText(text);
        screen(activity);
    }

    private static boolean enabled(Activity activity, String label) {
        screen(activity);
        // Buttons are looked up as ViewGroups with a click listener, so the label has to be text
        // inside that group.
        return find(activity.getWindow().getDecorView(), ViewGroup.class, label).isEnabled();
    }

    private static int colour(Activity activity, String text) {
        screen(activity);
        return find(activity.getWindow().getDecorView(), TextView.class, text).getCurrentTextColor();
    }

    private MainActivity phone() {
        return MainActivityTest.start(false, new Intent(Intent.ACTION_MAIN)).get();
    }

    @Test
    public void pairFormChecksItsInputAsksForLocalNetworkAndPairs() throws Exception {
        // Starts pairing on the display side, whose status supplies the port and code the form
        // must receive.
        LanPairingServer.INSTANCE.startPairing(app, "Living Room TV");
        PairingStatus status = (PairingStatus) LanPairingServer.pairingState.getValue();
        MainActivity activity = phone();
        // Each row has one bad field: an empty host, port 65536, a port that is not a number, or a
        // five-digit code.
        String[][] refused = {{"", "1", "123456"}, {"127.0.0.1", "65536", "123456"}, {"127.0.0.1", "x", "123456"}, {"127.0.0.1", "1", "12345"}};
        for (String[] form : refused) {
            type(activity, "Host", form[0]);
            type(activity, "Port", form[1]);
            type(activity, "Code", form[2]);
            assertFalse(String.join(",", form), enabled(activity, "Pair"));
        }
        type(activity, "Port", String.valueOf(status.port));
        // Picks a code that is sure to differ from the display's.
        type(activity, "Code", status.pin.equals("000000") ? "000001" : "000000");
        MainActivityTest.click(activity, "Pair");
        assertEquals(PairClick.PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // -1 is PERMISSION_DENIED, so local network access is refused.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[]{PairClick.PERMISSION}, new int[]{-1});
        String refusal = "Allow local network access in Android Settings to pair.";
        assertEquals(0xFFB3261E, colour(activity, refusal));

        shadowOf(app).grantPermissions(PairClick.PERMISSION);
        MainActivityTest.click(activity, "Pair");
        await(activity, () -> screen(activity).contains("The pairing code does not match the display."));
        type(activity, "Code", status.pin);
        MainActivityTest.click(activity, "Pair");
        await(activity, () -> ((PairingStatus) LanPairingServer.pairingState.getValue()).pendingController != null);
        // Once the display holds a pending controller, SwitchTask is run directly before the
        // paired screen is awaited.
        new SwitchTask(app, (byte) 0).invoke();
        await(activity, () -> screen(activity).contains("Paired with Living Room TV.|Living Room TV|Nothing playing"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void displayPanelDrivesPlaybackTakeoversSchedulesAndSendsPhotos() throws Exception {
        // Seeds the library with two images and two playlists before the phone is paired with the
        // display.
        MediaUriStore.saveMedia(app, new java.util.ArrayList<>(List.of(new MediaItem(Uri.parse("file:///m/one.jpg"), "one.jpg", "image/jpeg"),
                new MediaItem(Uri.parse("file:///m/two.jpg"), "two.jpg", "image/jpeg"))));
        PlaylistStorage.save(app, List.of(new LabelSpec("p1", "Lobby", List.of("file:///m/one.jpg", "file:///m/two.jpg")),
                new LabelSpec("p2", "Hall", List.of("file:///m/two.jpg"))));
        StartApp.pairWithDisplay(app);
        MainActivity activity = phone();
        await(activity, () -> screen(activity).contains("Lobby||Hall|Playlists"));
        // Nothing is playing yet, so Next is disabled.
        assertFalse(enabled(activity, "Next"));

        MainActivityTest.click(activity, "Lobby");
        MainActivityTest.click(activity, "Play");
        await(activity, () -> screen(activity).contains("Now playing: one.jpg"));
        assertTrue(screen(activity).contains("Playlist: Lobby"));
        MainActivityTest.click(activity, "Next");
        await(activity, () -> screen(activity).contains("Now playing: two.jpg"));
        MainActivityTest.click(activity, "Pause");
        await(activity, () -> screen(activity).contains("Paused: two.jpg"));
        MainActivityTest.click(activity, "Menu");
        await(activity, () -> screen(activity).contains("Fallback: Lobby"));
        MainActivityTest.click(activity, "Save schedule");
        await(activity, () -> screen(activity).contains("Schedule saved."));
        // The saved rule points at the Lobby playlist, whose id is p1.
        assertEquals("p1", ((ScheduleRule) DisplayState.get(app).scheduler.loadRules().get(0)).playlistId);

        type(activity, "Takeover message", "Fire drill");
        MainActivityTest.click(activity, "Start takeover");
        await(activity, () -> screen(activity).contains("Temporary takeover ? 10 min left|Now playing: Fire drill"));
        MainActivityTest.click(activity, "Play");
        // While a takeover runs, Play is refused with a message.
        await(activity, () -> screen(activity).contains("End the temporary takeover first."));
        MainActivityTest.click(activity, "End takeover");
        // Ending the takeover brings back the paused item.
        await(activity, () -> screen(activity).contains("Paused: two.jpg"));
        // Another playlist is chosen on the same screen and played.
        MainActivityTest.click(activity, "Playlists");
        MainActivityTest.click(activity, "Hall");
        MainActivityTest.click(activity, "Play");
        // The display's playlist id confirms the switch to Hall.
        await(activity, () -> screen(activity).contains("Now playing: two.jpg") && "p2".equals(DisplayState.get(app).playlistIdState.getValue()));

        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4 × 3 PNG is written to the app's files, and the png extension is mapped so that its
        // MIME type resolves.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        File photo = new File(app.getFilesDir(), "photo.png");
        Files.write(photo.toPath(), png.toByteArray());
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        MainActivityTest.click(activity, "Send a photo");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is answered through the activity result with the file's URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(activity, () -> screen(activity).contains("Sent to Living Room TV as "));
        // The sent photo is added as the library's third item.
        assertEquals("photo.png", ((List<MediaItem>) MediaUriStore.mediaState.getValue()).get(2).name);
    }

    @Test
    public void googlePhotosButtonImportsThePickedItems() throws Exception {
        // A temporary folder with one photo and one clip, served by the local cloud server.
        File folder = Files.createTempDirectory("cloud").toFile();
        Files.write(new File(folder, "photo.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(folder, "clip.mp4").toPath(), new byte[]{4, 5});
        CloudServer server = new CloudServer(folder);
        try {
            MainActivity activity = phone();
            MainActivityTest.click(activity, "Import from Google Photos");
            await(activity, () -> shadowOf(activity).peekNextStartedActivity() != null);
            // The last path segment of the started activity's URI goes to the server along with
            // the two picked file names.
            server.pick(shadowOf(activity).getNextStartedActivity().getData().getLastPathSegment(), "photo.jpg", "clip.mp4");
            await(activity, () -> screen(activity).contains("Imported 2 items from Google Photos."));
            List<MediaItem> library = MediaUriStore.loadMedia(app);
            // Items are imported in the order picked: the photo keeps its name and the clip gets
            // the video/mp4 type.
            assertEquals(List.of("photo.jpg", "video/mp4"), List.of(library.get(0).name, library.get(1).mime));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
