/*
 * Robolectric tests that run the backup, restore, media-import and remote-command coroutine tasks
 * against the app's real stores. Each test seeds the media library, playlists, schedules and
 * display settings through their own save methods. It then runs a task through run and reads the
 * results back from both the stores and the live DisplayState, so the two can be compared. Backup
 * bytes travel through BackupWriter chunks that end with an int 0, and are read back through
 * LimitedInput, whose cap lets tests reach the size limit. Refusal cases check the exact exception
 * class and message, then check that no copied media or library entries were left behind.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import java.io.*;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /**
     * mediaDir is the folder the tasks copy media into; the tests count its files to see what a
     * task kept or cleaned up.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final File mediaDir = new File(context.getFilesDir(), "media");

    /**
     * Passes a task object as the block of runBlocking, so each task class is a Function2 invoked
     * with a scope and a continuation. Because the cast to T is unchecked, a wrong expected type
     * only fails where the result is assigned.
     */
    private static <T> T run(Function2 task) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task);
    }

    /**
     * Writes the source file straight under filesDir rather than mediaDir, so these originals
     * never count in the mediaDir checks.
     */
    private MediaItem media(String name, String mime, String content) throws IOException {
        File file = new File(context.getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return new MediaItem(Uri.fromFile(file), name, mime);
    }

    private static ScheduleRule rule(String id, String playlistId) {
        return new ScheduleRule(id, playlistId, LocalTime.of(8, 0), LocalTime.of(18, 0), 2, Collections.emptySet(), null, null, true);
    }

    /** Chunks of 100 bytes and the final int 0, as the media server sends them. */
    private static LimitedInput framed(byte[] data, long cap) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BackupWriter writer = new BackupWriter(new DataOutputStream(out));
        // Splits data into writes of at most 100 bytes: 250 bytes go out as 100, 100 and 50.
        for (int i = 0; i < data.length; i += 100) writer.write(data, i, Math.min(100, data.length - i));
        // The closing 0 is written on the raw stream after the chunks, outside BackupWriter.write.
        writer.output.writeInt(0);
        // cap bounds how many bytes the reader may take; tests pass 250 and 200 to reach the
        // size-limit error.
        return new LimitedInput(new DataInputStream(new ByteArrayInputStream(out.toByteArray())), cap);
    }

    /** A ZIP of the named entries with their contents. */
    private static byte[] zip(String... namesAndContents) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // Arguments alternate name and content, and entries are written in argument order,
            // which several restore checks depend on.
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndContents[i]));
                zip.write(namesAndContents[i + 1].getBytes());
            }
        }
        return out.toByteArray();
    }

    /**
     * fail throws AssertionError, which is an Error and not an Exception, so a restore that
     * wrongly succeeds escapes this catch.
     */
    private void restoreFails(byte[] zip, long cap, Class<?> type, String message) throws Exception {
        try {
            run(new RestoreTask(context, framed(zip, cap)));
            fail(message);
        } catch (Exception e) {
            // Compares the exact class, so a subclass of the expected exception would not match.
            assertEquals(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void backupDownloadRestoresIntoTheDisplay() throws Exception {
        MediaItem a = media("a.jpg", "image/jpeg", "AAAA"), b = media("b.mp4", "video/mp4", "BBBBBB");
        MediaUriStore.saveMedia(context, new ArrayList<>(List.of(a, b)));
        String uriA = a.uri.toString(), uriB = b.uri.toString();
        // p1 lists b before a, plus a URI that is not in the library; after restore only the two
        // known items remain, in the saved order.
        PlaylistStorage.save(context, List.of(new LabelSpec("p1", "Lobby", List.of(uriB, uriA, "file:///gone")),
                new LabelSpec("p2", "Hall", List.of(uriB))));
        ScheduleStore store = new ScheduleStore(context);
        // s2 points at a playlist that does not exist, so restore keeps only s1.
        store.saveRules(List.of(rule("s1", "p1"), rule("s2", "missing")));
        store.setFallbackPlaylistId("p2");
        PlaybackSettings playback = new PlaybackSettings(7, 1.5f, Transition.Cut, Framing.Fill, false, false);
        DisplayState.savePlayback(context, playback);
        DisplayState.saveStartup(context, new StartupSettings(Mode.Fixed, "p1"));
        // Taken before the backup, so the later checks show restore updating this live instance
        // and not just storage.
        DisplayState display = DisplayState.get(context);

        // The snapshot is a pair of the media list and the state, handed to the download task as
        // its two inputs.
        kotlin.Pair snapshot = run(new BackupSnapshotTask());
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        BackupWriter writer = new BackupWriter(new DataOutputStream(zip));
        run(new BackupDownloadTask(context, writer, (List<MediaItem>) snapshot.getFirst(), (EvnomexState) snapshot.getSecond()));
        writer.output.writeInt(0);
        DataInputStream chunks = new DataInputStream(new ByteArrayInputStream(zip.toByteArray()));
        // A cap of 1 << 20 bytes (1,048,576) is far above this small backup.
        run(new RestoreTask(context, new LimitedInput(chunks, 1 << 20)));

        List<MediaItem> library = MediaUriStore.loadMedia(context);
        // The originals stay at indexes 0 and 1 and the restored copies are appended at 2 and 3,
        // so restore adds to the library instead of replacing it.
        assertEquals(4, library.size());
        MediaItem newA = library.get(2), newB = library.get(3);
        assertEquals("a.jpg", newA.name);
        assertEquals("video/mp4", newB.mime);
        // The restored entry points at a new file that holds the same bytes.
        assertEquals("BBBBBB", new String(Files.readAllBytes(new File(newB.uri.getPath()).toPath())));
        assertEquals(4, ((List<?>) MediaUriStore.mediaState.getValue()).size());

        List<LabelSpec> playlists = PlaylistStorage.load(context);
        assertEquals(playlists, display.playlists.getValue());
        LabelSpec lobby = playlists.get(0), hall = playlists.get(1);
        assertEquals("Lobby", lobby.name);
        // Restore gives playlists new ids, so each reference is remapped: the schedule, fallback
        // and startup settings below must all use the new lobby and hall ids.
        assertNotEquals("p1", lobby.id);
        assertEquals(List.of(newB.uri.toString(), newA.uri.toString()), lobby.items);
        assertEquals(List.of(newB.uri.toString()), hall.items);

        List<ScheduleRule> schedules = store.loadRules();
        assertEquals(schedules, display.schedules.getValue());
        assertEquals(1, schedules.size());
        assertEquals(lobby.id, schedules.get(0).playlistId);
        assertNotEquals("s1", schedules.get(0).id);
        assertEquals(hall.id, display.fallbackId.getValue());
        // The fallback id is also checked in the preference key it is stored under.
        assertEquals(hall.id, store.preferences.getString("fallback_playlist_id", null));
        assertEquals(playback, DisplayState.loadPlayback(context));
        assertEquals(new StartupSettings(Mode.Fixed, lobby.id), DisplayState.loadStartup(context));
        assertEquals(display.snapshot(), new EvnomexState(playlists, schedules, playback,
                new StartupSettings(Mode.Fixed, lobby.id), hall.id));
    }

    @Test
    public void backupAndRestoreRefuseBadData() throws Exception {
        // A state with no playlists or schedules, so only the media lists decide the outcome.
        EvnomexState empty = new EvnomexState(List.of(), List.of(), new PlaybackSettings(), new StartupSettings(Mode.Off, null), null);
        // 10001 copies of one item are enough to be refused; all the copies share a single file.
        List<MediaItem> tooMany = new ArrayList<>(Collections.nCopies(10001, media("x.jpg", "image/jpeg", "X")));
        List<List<MediaItem>> libraries = List.of(tooMany, List.of(media("e.jpg", "image/jpeg", "")));
        List<String> messages = List.of("Too many media files for one backup.", "Empty media file: e.jpg");
        for (int i = 0; i < 2; i++) {
            try {
                // The written bytes are discarded; only the thrown message matters.
                run(new BackupDownloadTask(context, new BackupWriter(new DataOutputStream(new ByteArrayOutputStream())), libraries.get(i), empty));
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals(messages.get(i), e.getMessage());
            }
        }

        // A minimal version-1 manifest with one media entry, matched by the media/0 entry in the
        // valid cases.
        String one = "{\"version\":1,\"media\":[{\"name\":\"a\",\"mime\":\"image/png\"}],\"playlists\":[],\"schedules\":[],\"playback\":{}}";
        // Only the media array contains "[{", so this puts a second entry named b in front and the
        // manifest lists two media files.
        String two = one.replace("[{", "[{\"name\":\"b\"},{");
        Class<IllegalArgumentException> refused = IllegalArgumentException.class;
        // Here the media entry comes before the manifest, and that order alone is refused.
        restoreFails(zip("media/0", "A", "evnomex.json", one), 1 << 20, refused, "Choose a EvnoMex backup ZIP.");
        // Turns "version":1, into 2.
        restoreFails(zip("evnomex.json", one.replace("1,", "2,")), 1 << 20, refused, "Unsupported backup version.");
        // Gives media/0 and then media/2, skipping media/1.
        restoreFails(zip("evnomex.json", two, "media/0", "B", "media/2", "A"), 1 << 20, refused, "Backup media is missing or out of order.");
        restoreFails(zip("evnomex.json", one, "media/0", ""), 1 << 20, refused, "Backup contains an empty media file.");
        restoreFails(zip("evnomex.json", one, "media/0", "A", "extra", "X"), 1 << 20, refused, "Backup contains unexpected data.");
        // The same valid archive as below, but with a 200-byte cap that the ZIP exceeds, so
        // LimitedInput raises an IOException before any parser refusal.
        restoreFails(zip("evnomex.json", one, "media/0", "A"), 200, IOException.class, "Transfer size limit exceeded.");
        // Every failure deleted the media it had copied and left the library alone.
        assertEquals(0, mediaDir.list().length);
        assertTrue(MediaUriStore.loadMedia(context).isEmpty());
    }

    @Test
    public void mediaImportSavesTheUploadUnderItsCap() throws Exception {
        JSONObject request = new JSONObject().put("name", "Beach.jpg");
        // "PHOTO" repeated 50 times is 250 bytes, exactly the cap, and is accepted.
        DownloadedMedia saved = run(new MediaImportTask(context, framed("PHOTO".repeat(50).getBytes(), 250), request, "image/jpeg"));
        assertEquals("Beach.jpg", saved.name);
        assertEquals("image/jpeg", saved.mime);
        assertEquals(250, saved.getSize());
        assertEquals(mediaDir, saved.file.getParentFile());
        try {
            // 251 bytes is one over the cap and is refused.
            run(new MediaImportTask(context, framed(new byte[251], 250), request, "image/jpeg"));
            fail();
        } catch (IOException e) {
            assertEquals("Transfer size limit exceeded.", e.getMessage());
        }
        // Only the first import's file stays in mediaDir; the refused import left nothing behind.
        assertEquals(1, mediaDir.list().length);
    }

    @Test
    public void remoteCommandRunsOnTheDisplayState() throws Exception {
        MediaUriStore.saveMedia(context, new ArrayList<>(List.of(media("a.jpg", "image/jpeg", "A"))));
        DisplayState display = DisplayState.get(context);
        // The command names its item by file name; the reply shows playback is not running yet.
        JSONObject reply = run(new RemoteCommandTask(new JSONObject("{\"action\":\"savePlaylist\",\"name\":\"Lobby\",\"items\":[\"a.jpg\"]}")));
        assertFalse(reply.getBoolean("playing"));
        assertEquals("Lobby", ((List<LabelSpec>) display.playlists.getValue()).get(0).name);
        assertEquals(display.playlists.getValue(), PlaylistStorage.load(context));
        // Plays by the stored playlist's id; the reply names the current item and the display's
        // playing flag turns true.
        JSONObject played = run(new RemoteCommandTask(new JSONObject().put("action", "play").put("playlistId", PlaylistStorage.load(context).get(0).id)));
        assertEquals("a.jpg", played.getString("nowPlaying"));
        assertEquals(Boolean.TRUE, display.playing.getValue());
    }
}
