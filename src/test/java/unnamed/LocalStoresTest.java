/*
 * Tests local persistence and pairing bookkeeping under Robolectric. ScheduleStore keeps schedule
 * rules as JSON in shared preferences, and MediaUriStore keeps the media library there and mirrors
 * it into mediaState. PairingManager creates time-limited pairing sessions, checks codes and
 * controller identities, and hands out a token once. Each test builds its own store or manager on
 * the application context and checks what reads back after writes, corrupt data, duplicates and
 * edges of expiry time.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every rule runs 08:30 to 17:00 with priority 2 on Monday and Friday, has a start date but no
     * end date, and is enabled; only id and playlist vary.
     */
    private static ScheduleRule rule(String id, String playlistId) {
        return new ScheduleRule(id, playlistId, LocalTime.of(8, 30), LocalTime.of(17, 0), 2,
                EnumSet.of(DayOfWeek.FRIDAY, DayOfWeek.MONDAY), LocalDate.of(2026, 1, 1), null, true);
    }

    /**
     * Joins the rule ids in list order, so the order of rules can be checked as one string such as
     * "ba".
     */
    private static String ids(List rules) {
        StringBuilder text = new StringBuilder();
        for (Object rule : rules) text.append(((ScheduleRule) rule).id);
        return text.toString();
    }

    @Test
    public void schedulesSaveReplaceRemoveAndRoundTrip() throws Exception {
        ScheduleStore store = new ScheduleStore(context);
        assertTrue(store.loadRules().isEmpty());
        store.saveRules(Arrays.asList(rule("a", "p1"), rule("b", "p1")));
        // Replacing "a" moves it after "b", giving "ba", and the replaced rule carries the new
        // playlist.
        store.replaceRule(rule("a", "p2"));
        assertEquals("ba", ids(store.loadRules()));
        assertEquals("p2", ((ScheduleRule) store.loadRules().get(1)).playlistId);
        store.removeRule("b");
        // Removing an id that is not stored changes nothing and does not throw.
        store.removeRule("missing");
        assertEquals("a", ids(store.loadRules()));
        try {
            // A list with a repeated id is rejected as a whole, and the rules already stored stay
            // as they were.
            store.saveRules(Arrays.asList(rule("x", "p"), rule("x", "q")));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Schedule IDs must be unique", e.getMessage());
        }
        assertEquals("a", ids(store.loadRules()));
        store.setFallbackPlaylistId("p9");
        assertEquals("p9", store.preferences.getString("fallback_playlist_id", null));

        JSONObject json = ScheduleStore.toJson(rule("r", "p"));
        // EnumSet iterates in declaration order, so MONDAY comes before FRIDAY although FRIDAY was
        // passed first. The missing end date is written as JSON null, and parsing gives back an
        // equal rule.
        assertEquals("[\"MONDAY\",\"FRIDAY\"]", json.getJSONArray("weekdays").toString());
        assertTrue(json.isNull("endDateInclusive"));
        assertEquals(rule("r", "p"), ScheduleStore.parseRule(json));
    }

    @Test
    public void schedulesLoadSkipsBrokenEntriesAndRepeatedIds() throws Exception {
        ScheduleStore store = new ScheduleStore(context);
        String good = ScheduleStore.toJson(rule("a", "p")).toString();
        String second = ScheduleStore.toJson(rule("b", "q")).toString();
        String repeated = ScheduleStore.toJson(rule("a", "other")).toString();
        String noPlaylist = "{\"id\":\"c\",\"startTime\":\"08:00\",\"endTime\":\"09:00\"}";
        String badTime = "{\"id\":\"d\",\"playlistId\":\"p\",\"startTime\":\"8 am\",\"endTime\":\"09:00\"}";
        String oddDays = "{\"id\":\"e\",\"playlistId\":\"p\",\"startTime\":\"08:00\",\"endTime\":\"09:00\",\"weekdays\":[\"Funday\"]}";
        // Of the seven entries, the number 7, the rule without a playlist and the rule with an
        // unreadable time are dropped. The second "a" is dropped and the first, with playlist "p",
        // is kept. "e" survives with its unknown weekday ignored, giving "abe".
        store.preferences.edit().putString("schedule_rules_json",
                "[" + good + ",7," + noPlaylist + "," + badTime + "," + second + "," + repeated + "," + oddDays + "]").commit();
        List rules = store.loadRules();
        assertEquals("abe", ids(rules));
        assertEquals("p", ((ScheduleRule) rules.get(0)).playlistId);
        ScheduleRule defaults = (ScheduleRule) rules.get(2);
        // Missing fields take defaults: no weekdays, priority 0, enabled, and no start date.
        assertTrue(defaults.weekdays.isEmpty());
        assertEquals(0, defaults.priority);
        assertTrue(defaults.enabled);
        assertNull(defaults.startDate);

        store.preferences.edit().putString("schedule_rules_json", "not json").commit();
        // Stored text that is not JSON yields an empty list rather than an exception.
        assertTrue(store.loadRules().isEmpty());
    }

    @Test
    public void mediaLibraryLoadsBothShapesAndAddsWithoutDuplicates() throws Exception {
        // The library accepts objects with uri, name and mime as well as bare URI strings. A
        // missing name falls back to the last path segment; a missing or null mime stays null; an
        // object without a uri is skipped, so 4 entries load as 3.
        context.getSharedPreferences("evnomex_media", 0).edit().putString("uris",
                "[{\"uri\":\"content://media/a.jpg\",\"name\":\"A\",\"mime\":\"image/jpeg\"},"
                        + "\"file:///data/b.png\",{\"uri\":\"content://media/c\",\"mime\":null},{\"name\":\"no uri\"}]").commit();
        List<MediaItem> loaded = MediaUriStore.loadMedia(context);
        assertEquals(3, loaded.size());
        assertEquals("A", loaded.get(0).name);
        assertEquals("image/jpeg", loaded.get(0).mime);
        assertEquals("b.png", loaded.get(1).name);
        assertNull(loaded.get(1).mime);
        assertEquals("c", loaded.get(2).name);
        assertNull(loaded.get(2).mime);

        File dir = context.getFilesDir();
        File b = new File(dir, "b.png");
        MediaUriStore.saveMedia(context, new ArrayList<>(Arrays.asList(
                new MediaItem(Uri.parse("content://media/a.jpg"), "A", "image/jpeg"),
                new MediaItem(Uri.fromFile(b), "Stored B", null))));
        // addMedia skips b because its URI is already stored, keeping "Stored B" with a null mime,
        // and appends only the video. The result is 3 entries, and mediaState is updated to match.
        MediaUriStore.INSTANCE.addMedia(context, Arrays.asList(
                new DownloadedMedia(b, "New B", "image/png"),
                new DownloadedMedia(new File(dir, "v.mp4"), "Video", "video/mp4")));
        List<MediaItem> merged = MediaUriStore.loadMedia(context);
        assertEquals(3, merged.size());
        assertEquals("Stored B", merged.get(1).name);
        assertNull(merged.get(1).mime);
        assertEquals(Uri.fromFile(new File(dir, "v.mp4")), merged.get(2).uri);
        List<MediaItem> shared = (List<MediaItem>) MediaUriStore.mediaState.getValue();
        assertEquals(3, shared.size());
        assertEquals("Video", shared.get(2).name);

        context.getSharedPreferences("evnomex_media", 0).edit().putString("uris", "{").commit();
        // A corrupt stored value yields an empty library.
        assertTrue(MediaUriStore.loadMedia(context).isEmpty());
    }

    @Test
    public void pairingSessionChecksCodeIdentityAndAttempts() throws Exception {
        try {
            new PairingManager("short");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("invalid_display_device_id", e.getMessage());
        }
        PairingManager manager = new PairingManager("display-0001");
        // Rejected hosts: empty, blank, containing a space or a slash, and one 254 characters
        // long.
        for (String host : new String[]{"", " ", "a b", "a/b", "x".repeat(254)}) {
            try {
                manager.createSession(80, 0, host);
                fail(host);
            } catch (IllegalArgumentException e) {
                assertEquals("invalid_host", e.getMessage());
            }
        }
        // Port 0 and 65536 are rejected, while port 1 is accepted further down, so the accepted
        // range includes 1 and stops below 65536.
        for (int port : new int[]{0, 65536}) {
            try {
                manager.createSession(port, 0, "10.0.0.2");
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals("invalid_port", e.getMessage());
            }
        }
        PairingInfo old = manager.createSession(47000, 1000, "10.0.0.2");
        assertTrue(old.code.matches("\\d{6}"));
        assertEquals(32, old.sessionId.length());
        // A session lasts 120,000 ms from its creation time: created at 1000, it expires at
        // 121000.
        assertEquals(121000, old.expiresAtMillis);
        PairingInfo info = manager.createSession(47000, 121000, "tv.local");
        // Creating a session at 121000, the exact expiry time of the old one, removes it, so a
        // session counts as expired at that instant.
        assertFalse("expired sessions are swept", manager.pendingSessions.containsKey(old.sessionId));
        // Long.MAX_VALUE - 5 plus 120,000 would overflow, and the expiry is held at Long.MAX_VALUE
        // instead.
        assertEquals(Long.MAX_VALUE, new PairingManager("display-0002").createSession(1, Long.MAX_VALUE - 5, "h").expiresAtMillis);

        String hash = "AB".repeat(32);
        String wrong = info.code.equals("000000") ? "000001" : "000000";
        // A controller id with a space or a display name with a newline is refused before the code
        // is checked.
        assertEquals("invalid_controller_identity", message(manager.completePairing(new PairingRequest(info.sessionId, info.code, "bad id", "Phone", hash), 121001)));
        assertEquals("invalid_controller_identity", message(manager.completePairing(new PairingRequest(info.sessionId, info.code, "phone-0001", "Ph\none", hash), 121001)));
        assertEquals("invalid_pairing_code", message(manager.completePairing(new PairingRequest(info.sessionId, "12a456", "phone-0001", "Phone", hash), 121001)));
        assertEquals("invalid_pairing_code", message(manager.completePairing(new PairingRequest(info.sessionId, wrong, "phone-0001", "Phone", hash), 121001)));
        assertEquals("invalid_pairing_code", message(manager.completePairing(new PairingRequest(info.sessionId, wrong, "phone-0001", "Phone", hash), 121001)));
        // After the five failed requests above, the sixth is refused even with the correct code,
        // and the session is then gone, so the next try reports it expired.
        assertEquals("too_many_attempts", message(manager.completePairing(new PairingRequest(info.sessionId, info.code, "phone-0001", "Phone", hash), 121001)));
        assertEquals("pairing_session_expired", message(manager.completePairing(new PairingRequest(info.sessionId, info.code, "phone-0001", "Phone", hash), 121001)));

        PairingInfo late = manager.createSession(47000, 0, "h");
        // Created at 0, this session expires at 120000, so completing exactly then is already too
        // late, and consuming it gives nothing.
        assertEquals("pairing_session_expired", message(manager.completePairing(new PairingRequest(late.sessionId, late.code, "phone-0001", "Phone", hash), 120000)));
        assertNull(manager.consumePairingSession(0, late.sessionId));
    }

    private static String message(PairingContent content) {
        // Each failing call returns a PairingFailure, whose message is the error code the
        // assertions compare.
        return ((PairingFailure) content).getMessage();
    }

    @Test
    public void pairingCompletesAndIssuesTokenOnce() throws Exception {
        PairingManager manager = new PairingManager("display-0001");
        PairingInfo info = manager.createSession(47000, 0, "10.0.0.2");
        // A session whose code was never verified issues no token.
        assertNull("nothing verified yet", manager.consumePairingSession(1, info.sessionId));
        // A blank display name becomes "Controller", and the fingerprint is stored in lowercase.
        PairingContent result = manager.completePairing(new PairingRequest(info.sessionId, info.code, "phone-0001", " ", "AB".repeat(32)), 5);
        ControllerIdentity identity = ((PairingSuccess) result).request;
        assertEquals("Controller", identity.displayName);
        assertEquals("ab".repeat(32), identity.fingerprint);
        // Once a session has a pending controller, a second completion with the right code is
        // refused as pairing_already_pending.
        assertEquals("pairing_already_pending", message(manager.completePairing(new PairingRequest(info.sessionId, info.code, "phone-0002", "Other", "AB".repeat(32)), 6)));

        // Consuming returns the controller id first and a fresh 32-byte token second. The session
        // is spent afterwards, so a second consume returns null.
        SettingsKey issued = manager.consumePairingSession(7, info.sessionId);
        assertEquals("phone-0001", issued.first);
        byte[] token = (byte[]) issued.second;
        assertEquals(32, token.length);
        assertNull("a token is issued once", manager.consumePairingSession(8, info.sessionId));

        ArrayList listed = manager.listPairedControllers();
        PairedController paired = (PairedController) listed.get(0);
        // The paired controller keeps only the SHA-256 of the token, and pairedAt is the time
        // given to consumePairingSession, here 7.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(token), paired.tokenHash);
        assertEquals(7, paired.pairedAt);
        // Changing the returned hash does not affect the next listing, so listPairedControllers
        // hands out copies of its hashes.
        paired.tokenHash[0] ^= 1;
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(token),
                ((PairedController) manager.listPairedControllers().get(0)).tokenHash);
    }
}
