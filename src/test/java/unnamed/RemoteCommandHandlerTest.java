/*
 * Drives a remote-command handler with JSON requests that name an "action", and checks both the
 * JSON reply and the shared state cells afterwards. A refused command throws
 * IllegalArgumentException or IllegalStateException carrying the user-facing text. Each test
 * starts from the same media store of two images and one video, and the same two playlists. The
 * tests cover playback navigation, temporary takeovers with backup and restore, and saving
 * schedules, fallbacks and playlists.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteCommandHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MutableState takeover = new MutableState(null), playlists = new MutableState(null),
            playlistId = new MutableState(null), queue = new MutableState(Collections.emptyList()),
            queueIndex = new MutableState(0), paused = new MutableState(false), playing = new MutableState(false),
            restoreState = new MutableState(false), schedules = new MutableState(Collections.emptyList()),
            fallbackId = new MutableState(null), restoreTarget = new MutableState(null),
            settings = new MutableState(new PlaybackSettings(5, 1f, Transition.Cut, Framing.Fill, false, true));
    private RemoteCommandHandler handler;

    @Before
    public void setUp() {
        // Saved in the order A, B, C. The library reply later lists them by file name, for example
        // "a.jpg", in this same order.
        MediaUriStore.saveMedia(context, new ArrayList<>(Arrays.asList(
                new MediaItem(Uri.parse("file:///m/a.jpg"), "A", "image/jpeg"),
                new MediaItem(Uri.parse("file:///m/b.jpg"), "B", "image/jpeg"),
                new MediaItem(Uri.parse("file:///m/c.mp4"), "C", "video/mp4"))));
        // "p1" holds all three media URIs, and "empty" holds none, so that refusals for empty
        // playlists can be reached.
        playlists.setValue(Arrays.asList(
                new LabelSpec("p1", "Lobby", Arrays.asList("file:///m/a.jpg", "file:///m/b.jpg", "file:///m/c.mp4")),
                new LabelSpec("empty", "Empty", Collections.emptyList())));
        // Rebuilt before every test, so no test sees another test's handler.
        handler = new RemoteCommandHandler(new ScheduleStore(context), context, takeover, playlists, playlistId, queue,
                queueIndex, paused, playing, restoreState, schedules, fallbackId, restoreTarget, settings);
    }

    private JSONObject run(String json) throws Exception {
        // Every command used here replies with an object, so the cast holds.
        return (JSONObject) handler.handle(new JSONObject(json));
    }

    /**
     * If the command succeeds, fail() throws an AssertionError that the catch does not take, and
     * the request text is reported. A refusal with any other message fails the assertEquals.
     */
    private void refused(String json, String message) throws Exception {
        try {
            run(json);
            fail(json);
        } catch (IllegalArgumentException | IllegalStateException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void playbackCommandsChangeStateAndReport() throws Exception {
        // Before anything is played, the status shows not playing, no takeover seconds, and a null
        // nowPlaying.
        JSONObject status = run("{\"action\":\"status\"}");
        assertFalse(status.getBoolean("playing"));
        assertEquals(0, status.getLong("takeoverSeconds"));
        assertTrue(status.isNull("nowPlaying"));
        refused("{\"action\":\"pause\"}", "Nothing is playing.");
        refused("{\"action\":\"play\",\"playlistId\":\"gone\"}", "Playlist is no longer available on this TV.");

        // Playback starts at the first item, A. A plain play reply carries no "schedules" key.
        JSONObject reply = run("{\"action\":\"play\",\"playlistId\":\"p1\"}");
        assertTrue(reply.getBoolean("playing"));
        assertEquals("A", reply.getString("nowPlaying"));
        assertEquals("Lobby", reply.getString("playlist"));
        assertFalse(reply.has("schedules"));
        assertTrue(run("{\"action\":\"pause\"}").getBoolean("paused"));
        assertFalse(run("{\"action\":\"resume\"}").getBoolean("paused"));
        // "previous" at index 0 stays on A, so the start is clamped.
        assertEquals("A", run("{\"action\":\"previous\"}").getString("nowPlaying"));
        // From A, two "next" calls give B and then C.
        run("{\"action\":\"next\"}");
        assertEquals("C", run("{\"action\":\"next\"}").getString("nowPlaying"));
        assertEquals("clamped at the end", "C", run("{\"action\":\"next\"}").getString("nowPlaying"));
        settings.setValue(new PlaybackSettings());
        // Wrapping: from C, "next" goes to A, and "previous" from A goes back to C.
        assertEquals("wraps when looping", "A", run("{\"action\":\"next\"}").getString("nowPlaying"));
        assertEquals("C", run("{\"action\":\"previous\"}").getString("nowPlaying"));
        // Stop clears both the playing flag and the playlist name. Navigation then fails again, as
        // it does before any play.
        JSONObject stopped = run("{\"action\":\"stop\"}");
        assertFalse(stopped.getBoolean("playing"));
        assertTrue(stopped.isNull("playlist"));
        refused("{\"action\":\"next\"}", "Nothing is playing.");
        // An unknown action is refused with a generic message rather than ignored.
        refused("{\"action\":\"reboot\"}", "Unsupported remote command.");
    }

    @Test
    public void takeoverKeepsFirstBackupAndEnds() throws Exception {
        // Playback now sits on B. This is the position that the first takeover must save.
        run("{\"action\":\"play\",\"playlistId\":\"p1\"}");
        run("{\"action\":\"next\"}");
        // 29 and 7201 are both refused, so the accepted range is 30 to 7200 seconds inclusive.
        refused("{\"action\":\"startTakeover\",\"durationSeconds\":29}", "Choose a duration between 30 seconds and 2 hours.");
        refused("{\"action\":\"startTakeover\",\"durationSeconds\":7201}", "Choose a duration between 30 seconds and 2 hours.");
        refused("{\"action\":\"startTakeover\",\"durationSeconds\":60,\"playlistId\":\"gone\"}", "Select a TV playlist.");

        // Without a playlistId, the takeover shows the message only. The message is trimmed, and
        // the playlist reports null while playing is still true.
        JSONObject message = run("{\"action\":\"startTakeover\",\"durationSeconds\":90,\"message\":\"  Fire drill  \"}");
        assertEquals(90, message.getLong("takeoverSeconds"));
        assertEquals("Fire drill", message.getString("takeoverMessage"));
        assertTrue(message.getBoolean("playing"));
        assertTrue(message.isNull("playlist"));
        refused("{\"action\":\"play\",\"playlistId\":\"p1\"}", "End the temporary takeover first.");

        // A second takeover over a running one is accepted, even with an empty playlist, and it
        // switches playlistId to "empty".
        run("{\"action\":\"startTakeover\",\"durationSeconds\":30,\"playlistId\":\"empty\"}");
        assertEquals("empty", playlistId.getValue());
        // Ending the takeover restores the state saved by the first takeover (p1 at B), not the
        // one active when the second takeover began.
        JSONObject ended = run("{\"action\":\"stop\"}");
        assertEquals(0, ended.getLong("takeoverSeconds"));
        assertEquals("the first backup comes back", "B", ended.getString("nowPlaying"));
        assertEquals("p1", playlistId.getValue());

        restoreState.setValue(true);
        fallbackId.setValue("p1");
        run("{\"action\":\"stop\"}");
        run("{\"action\":\"startTakeover\",\"durationSeconds\":30,\"message\":\"Hi\"}");
        JSONObject scheduled = run("{\"action\":\"endTakeover\"}");
        assertEquals("schedules in charge: the fallback plays", "Lobby", scheduled.getString("playlist"));
        assertEquals("p1", restoreTarget.getValue());
    }

    @Test
    public void schedulesFallbackAndPlaylistsAreSaved() throws Exception {
        // A rule template for the schedule tests. Its id and playlistId are filled in per case.
        String rule = "{\"id\":\"%s\",\"playlistId\":\"%s\",\"startTime\":\"08:00\",\"endTime\":\"09:00\"}";
        // An id containing a space is refused. A rule pointing at a playlist without media is also
        // refused.
        refused("{\"action\":\"saveSchedule\",\"rule\":" + String.format(rule, "bad id", "p1") + "}", "Invalid schedule ID.");
        refused("{\"action\":\"saveSchedule\",\"rule\":" + String.format(rule, "r1", "empty") + "}", "Choose a playlist with media.");
        // The reply lists the saved rules and a "zone" key. The schedules cell now holds exactly
        // one rule.
        JSONObject saved = run("{\"action\":\"saveSchedule\",\"rule\":" + String.format(rule, "r1", "p1") + "}");
        assertEquals("r1", saved.getJSONArray("schedules").getJSONObject(0).getString("id"));
        assertTrue(saved.has("zone"));
        assertEquals(1, ((List) schedules.getValue()).size());
        assertEquals(0, run("{\"action\":\"deleteSchedule\",\"scheduleId\":\"r1\"}").getJSONArray("schedules").length());
        // An empty playlist cannot be the fallback. A blank id such as " " clears the fallback to
        // null.
        refused("{\"action\":\"setFallback\",\"playlistId\":\"empty\"}", "Playlist is unavailable.");
        assertEquals("p1", run("{\"action\":\"setFallback\",\"playlistId\":\"p1\"}").getString("fallbackId"));
        assertTrue(run("{\"action\":\"setFallback\",\"playlistId\":\" \"}").isNull("fallbackId"));

        refused("{\"action\":\"savePlaylist\",\"playlistId\":\"gone\",\"name\":\"X\",\"items\":[]}", "Playlist was removed. Refresh the display.");
        refused("{\"action\":\"savePlaylist\",\"name\":\"   \",\"items\":[]}", "Enter a playlist name.");
        // 1001 items are refused, so the limit is 1000.
        refused("{\"action\":\"savePlaylist\",\"name\":\"Big\",\"items\":" + new JSONArray(Collections.nCopies(1001, "a.jpg")) + "}",
                "A playlist supports up to 1000 items.");
        // Each item must name a file in the media store. Any other name is refused.
        refused("{\"action\":\"savePlaylist\",\"name\":\"X\",\"items\":[\"a.jpg\",\"ComputedValueHolder.jpg\"]}", "An item was removed from the TV.");
        // Saving with an existing id replaces that playlist in place. The name is trimmed to
        // "Hall", and duplicate items are kept.
        run("{\"action\":\"savePlaylist\",\"playlistId\":\"p1\",\"name\":\" Hall \",\"items\":[\"c.mp4\",\"c.mp4\"]}");
        JSONObject library = run("{\"action\":\"savePlaylist\",\"name\":\"New\",\"items\":[\"b.jpg\"]}");
        // A savePlaylist reply carries no media list. The "library" action returns both the media
        // and the playlists.
        assertFalse(library.has("media"));
        library = run("{\"action\":\"library\"}");
        assertEquals("a.jpg", library.getJSONArray("media").getJSONObject(0).getString("id"));
        assertEquals("video/mp4", library.getJSONArray("media").getJSONObject(2).getString("mime"));
        JSONArray lists = library.getJSONArray("playlists");
        // "Hall" keeps p1's first position, "Empty" stays second, and the new playlist is appended
        // at index 2.
        assertEquals(3, lists.length());
        assertEquals("Hall", lists.getJSONObject(0).getString("name"));
        assertEquals("[\"c.mp4\",\"c.mp4\"]", lists.getJSONObject(0).getJSONArray("items").toString());
        assertEquals("New", lists.getJSONObject(2).getString("name"));
        List<LabelSpec> stored = PlaylistStorage.load(context);
        assertEquals(3, stored.size());
        assertEquals("file:///m/b.jpg", stored.get(2).items.get(0));
    }
}
