/*
 * Tests the LAN pairing flow between a phone and a display on loopback under Robolectric. The
 * display opens a TLS pairing socket and publishes a six-digit PIN through
 * LanPairingServer.pairingState. DisplayPairingTask runs the phone side under runBlocking and
 * reports back through MutableState holders. The tests share static server state (pairingState,
 * pairingServerSocket, mediaServerSocket and the stored preferences), so tearDown stops pairing
 * and frees the fixed media port after each one. The helpers pairFromPhone, pairWithDecision,
 * await and refusal turn coroutine calls into plain values or error text that assertions can
 * compare. Later tests cover token encryption, round-one payload checks, hex parsing and how
 * stored displays are listed.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Base64;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.SSLServerSocket;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanPairingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Pairing is stopped first, then the media socket is closed and its static field cleared,
        // so the next test sees no server. MainActivityTest asserts exactly that.
        // awaitMediaPortFree then waits until the fixed MEDIA_PORT can be bound again, because a
        // closed listener may still hold it briefly.
        LanPairingServer.INSTANCE.stopPairing();
        SSLServerSocket media = LanPairingServer.mediaServerSocket;
        if (media != null) media.close();
        LanPairingServer.mediaServerSocket = null;
        MainActivityTest.awaitMediaPortFree();
    }

    private PairingStatus status() {
        // pairingState holds an untyped value, so it is cast here; the tests read its pin, host,
        // port, pendingController, pairedControllers and message.
        return (PairingStatus) LanPairingServer.pairingState.getValue();
    }

    /** Runs the phone side of pairing (DisplayPairingTask) and gives its result or error text. */
    private String pairFromPhone(int port, String pin) throws Exception {
        // The holders are passed to DisplayPairingTask in the order result, message, error, busy.
        // busy starts as true, so the later check that it is false proves the task cleared it on
        // every path.
        MutableState result = new MutableState(null), message = new MutableState("x"), error = new MutableState(false), busy = new MutableState(true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                new DisplayPairingTask(context, "127.0.0.1", port, pin, result, message, error, busy).invoke(continuation));
        assertEquals(false, busy.getValue());
        // Error text gets a prefix so one string shows both outcomes. For example, error true with
        // result "Enter a valid port." gives "error: Enter a valid port.", while a success gives
        // the bare result. The comparison is by reference with Boolean.TRUE, so false or null adds
        // no prefix.
        return (error.getValue() == Boolean.TRUE ? "error: " : "") + result.getValue();
    }

    @Test
    public void startPairingPublishesPinAndRefusesWrongCodesAndSixthAttempt() throws Exception {
        LanPairingServer.INSTANCE.startPairing(context, "Living Room TV");
        PairingStatus started = status();
        assertTrue(started.pin.matches("\\d{6}"));
        assertNotNull(started.host);
        SSLServerSocket socket = LanPairingServer.pairingServerSocket;
        // A second start while pairing is open must keep the same socket and the same PIN, which
        // the two assertions below check.
        LanPairingServer.INSTANCE.startPairing(context, "Other");
        assertSame("a second start while open does nothing", socket, LanPairingServer.pairingServerSocket);
        assertEquals(started.pin, status().pin);

        // Picks a six-digit code that surely differs from the real PIN: "000000" unless that is
        // the PIN, then "000001".
        String wrong = started.pin.equals("000000") ? "000001" : "000000";
        // The malformed code and the zero port are refused without spending any of the display's
        // attempts. Five mismatches still follow before the sixth try, with the correct PIN, is
        // refused.
        assertEquals("error: Enter the six-digit pairing code shown on the display.", pairFromPhone(started.port, "12a456"));
        assertEquals("error: Enter a valid port.", pairFromPhone(0, wrong));
        for (int i = 0; i < 5; i++) {
            assertEquals("error: The pairing code does not match the display. Check the code and try again.", pairFromPhone(started.port, wrong));
        }
        assertEquals("error: Too many attempts. Start pairing again on the display for a new code.", pairFromPhone(started.port, started.pin));
        // No failed attempt may leave a paired display stored on the phone.
        assertTrue(LanPairingServer.loadPairedDisplays(context).isEmpty());
    }

    /** Pairs from the phone on another thread; the display approves (SwitchTask kind 0) or stops pairing. */
    private String pairWithDecision(boolean approve) throws Exception {
        LanPairingServer.INSTANCE.startPairing(context, "Living Room TV");
        PairingStatus started = status();
        // A one-element array lets the phone thread's lambda hand its result back to this thread.
        String[] result = new String[1];
        Thread phone = new Thread(() -> {
            try {
                result[0] = pairFromPhone(started.port, started.pin);
            } catch (Exception e) {
                result[0] = e.toString();
            }
        });
        phone.start();
        // Polls every 50 ms for up to 300 rounds (15 s) until the display reports a controller
        // waiting for approval. Only then can the decision below reach a live request.
        for (int i = 0; i < 300 && status().pendingController == null; i++) Thread.sleep(50);
        assertEquals("robolectric", status().pendingController);
        // Approval goes through SwitchTask kind 0. Stopping pairing instead makes the phone's
        // request end as declined.
        if (approve) new SwitchTask(context, (byte) 0).invoke();
        else LanPairingServer.INSTANCE.stopPairing();
        // The wait is capped at 20 s; if the phone thread has not finished by then, result[0] may
        // still be null.
        phone.join(20_000);
        return result[0];
    }

    static Object await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
        // runBlocking runs the suspending block on the calling thread and returns its value, or
        // rethrows its exception, which refusal and the IOException check rely on.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void approvedPhoneIsPairedAndServedOthersAreRefused() throws Exception {
        assertEquals("error: Pairing was declined or expired on the display.", pairWithDecision(false));
        // A declined attempt closes pairing and clears the PIN, so the next pairWithDecision must
        // start a fresh session.
        assertNull(status().pin);
        assertEquals("Paired with Living Room TV.", pairWithDecision(true));
        assertEquals(java.util.Arrays.asList("robolectric"), status().pairedControllers);
        assertEquals("robolectric paired securely.", status().message);
        // Exactly one display is paired at this point, so the first stored key is its id.
        String displayId = LanPairingServer.loadPairedDisplays(context).keySet().iterator().next();
        JSONObject record = LanPairingServer.loadPairedDisplays(context).get(displayId);
        assertEquals("127.0.0.1", record.getString("host"));
        assertEquals(LanPairingServer.MEDIA_PORT, record.getInt("uploadPort"));
        // The token stored for the display decrypts to 32 bytes. Base64 without wrapping turns 32
        // bytes into 11 groups of 4 characters, which is 44 characters.
        assertEquals(44, Base64.encodeToString(LanPairingServer.INSTANCE.decryptToken(record.getString("encryptedToken")), Base64.NO_WRAP).length());
        assertEquals("Living Room TV", LanPairingServer.INSTANCE.getDisplays().getValue().get(0).name);

        // Overwrites the stored record under the same display_v2_ key with a different encrypted
        // token that the display never issued. commit writes synchronously, so controlRemote reads
        // the changed record and must fail with the re-pair message.
        context.getSharedPreferences("lan_pairing", 0).edit().putString("display_v2_" + displayId,
                record.put("encryptedToken", LanPairingServer.encryptToken(Base64.encodeToString(new byte[32], Base64.NO_WRAP))).toString()).commit();
        try {
            await((scope, c) -> LanPairingServer.INSTANCE.controlRemote(context, displayId, "status", c));
            fail();
        } catch (java.io.IOException e) {
            assertEquals("Pair with this display again.", e.getMessage());
        }
    }

    /** The display's stand-in video decoder: a file is video when it has an MP4 "ftyp" box. */
    @org.robolectric.annotation.Implements(android.media.MediaMetadataRetriever.class)
    public static class VideoProbe {
        /**
         * Set by setDataSource and read back by extractMetadata on the same shadow instance.
         */
        private String path;

        @org.robolectric.annotation.Implementation
        protected void setDataSource(String path) {
            this.path = path;
        }

        @org.robolectric.annotation.Implementation
        protected String extractMetadata(int key) throws java.io.IOException {
            // readAllBytes loads the whole file, and copyOf pads or cuts it to 8 bytes, so files
            // shorter than 8 bytes do not throw on the 4-byte slice. The clip's header has "ftyp"
            // at bytes 4 to 7 and is reported as video; a file of zero bytes yields null.
            byte[] head = java.util.Arrays.copyOf(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), 8);
            // Only the has-video key is answered; every other key gets null.
            return key == android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO && new String(head, 4, 4).equals("ftyp") ? "yes" : null;
        }
    }

    /**
     * Writes the content into the cache directory and returns a file URI that sendMedia can read.
     */
    private android.net.Uri file(String name, byte[] content) throws Exception {
        java.io.File file = new java.io.File(context.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), content);
        return android.net.Uri.fromFile(file);
    }

    private String refusal(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        // Returns "accepted" on success, otherwise the exception's message, so tests can compare
        // the display's refusal text directly.
        try {
            await(block);
            return "accepted";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = VideoProbe.class)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pairedPhoneDrivesTheDisplaySendsMediaAndMovesBackups() throws Exception {
        // The display state is taken before pairing so its playlists and schedules can be checked
        // after remote commands and the restore.
        DisplayState display = DisplayState.get(context);
        assertEquals("Paired with Living Room TV.", pairWithDecision(true));
        String id = LanPairingServer.loadPairedDisplays(context).keySet().iterator().next();

        JSONObject status = (JSONObject) await((scope, c) -> LanPairingServer.INSTANCE.controlRemote(context, id, "status", c));
        assertEquals("ok", status.getString("type"));
        assertFalse(status.getBoolean("playing"));
        // With nothing playing, the display refuses pause and the refusal message comes back to
        // the caller.
        assertEquals("Nothing is playing.", refusal((scope, c) -> LanPairingServer.INSTANCE.controlRemote(context, id, "pause", c)));

        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A blank 4×3 RGB PNG written by ImageIO gives the display a real, decodable image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        android.net.Uri photo = file("photo.png", png.toByteArray());
        // The photo is sent with null name and mime. The "saved" reply carries a mediaId that
        // later matches the last path segment of the library entry's URI.
        JSONObject saved = (JSONObject) await((scope, c) -> LanPairingServer.INSTANCE.sendMedia(context, id, photo, null, null, c));
        assertEquals("saved", saved.getString("type"));
        // copyOf pads the header to 64 bytes. fake.mp4 claims video/mp4 but holds only zero bytes,
        // so VideoProbe finds no "ftyp" and the display refuses it. junk.png likewise fails as an
        // image, and a text/plain file is refused by its type.
        byte[] mp4 = java.util.Arrays.copyOf("\0\0\0\u0018ftypisom".getBytes(), 64);
        android.net.Uri clip = file("clip.bin", mp4), fake = file("fake.mp4", new byte[64]), notes = file("notes.txt", new byte[4]);
        await((scope, c) -> LanPairingServer.INSTANCE.sendMedia(context, id, clip, "Clip", "video/mp4", c));
        assertEquals("The display could not read this video.",
                refusal((scope, c) -> LanPairingServer.INSTANCE.sendMedia(context, id, fake, null, "video/mp4", c)));
        android.net.Uri junk = file("junk.png", new byte[64]);
        assertEquals("Unsupported image or resolution.",
                refusal((scope, c) -> LanPairingServer.INSTANCE.sendMedia(context, id, junk, null, null, c)));
        assertEquals("Choose photos or videos.",
                refusal((scope, c) -> LanPairingServer.INSTANCE.sendMedia(context, id, notes, null, "text/plain", c)));
        List<MediaItem> library = (List<MediaItem>) MediaUriStore.mediaState.getValue();
        // Only the photo and the clip were accepted, in the order sent.
        assertEquals(2, library.size());
        assertEquals(saved.getString("mediaId"), library.get(0).uri.getLastPathSegment());
        assertEquals("photo.png", library.get(0).name);
        assertEquals("video/mp4", library.get(1).mime);

        JSONObject playlist = new JSONObject().put("name", "Lobby").put("items", new org.json.JSONArray().put(saved.getString("mediaId")));
        JSONObject download = new JSONObject().put("type", "backupDownload"), upload = new JSONObject().put("type", "backupUpload");
        await((scope, c) -> LanPairingServer.INSTANCE.sendRemoteCommand(context, id, "savePlaylist", playlist, c));
        // The display assigns its own id to the saved playlist; the schedule rule then points at
        // that id.
        String lobby = ((List<LabelSpec>) display.playlists.getValue()).get(0).id;
        JSONObject schedule = new JSONObject().put("rule", new JSONObject().put("id", "r1").put("playlistId", lobby)
                .put("startTime", "08:00").put("endTime", "09:00"));
        await((scope, c) -> LanPairingServer.INSTANCE.sendRemoteCommand(context, id, "saveSchedule", schedule, c));
        byte[] backup = (byte[]) await((scope, c) -> LanPairingServer.INSTANCE.sendRequest(context, id, download,
                (input, output, k) -> {
                    // expectReady consumes the display's ready reply before the backup bytes are
                    // read. The rest is read through LimitedInput capped at 1 << 20 bytes
                    // (1,048,576).
                    LanPairingServer.INSTANCE.expectReady(input);
                    try {
                        return new LimitedInput(new java.io.DataInputStream(input), 1 << 20).readAllBytes();
                    } catch (java.io.IOException e) {
                        // The lambda cannot throw the checked IOException, so it is wrapped.
                        throw new RuntimeException(e);
                    }
                }, c));
        // Clears the display's playlists and schedules and sets startup to Off, so anything
        // present afterwards must come from the restore.
        display.take(new EvnomexState(java.util.Collections.emptyList(), java.util.Collections.emptyList(), new PlaybackSettings(),
                new StartupSettings(Mode.Off, null), null));
        JSONObject restored = (JSONObject) await((scope, c) -> LanPairingServer.INSTANCE.sendRequest(context, id, upload,
                (input, output, k) -> {
                    LanPairingServer.INSTANCE.expectReady(input);
                    try {
                        // Streams the downloaded backup back through BackupWriter, writes a
                        // trailing int 0 and flushes, so every byte is sent before the code blocks
                        // waiting for the reply line, which is read with an 8192-character limit.
                        BackupWriter writer = new BackupWriter(new java.io.DataOutputStream(output));
                        writer.write(backup);
                        writer.output.writeInt(0);
                        writer.output.flush();
                        return new JSONObject(LanPairingServer.readLine(input, 8192));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }, c));
        assertEquals("restored", restored.getString("type"));
        List<LabelSpec> playlists = (List<LabelSpec>) display.playlists.getValue();
        assertEquals("Lobby", playlists.get(0).name);
        // The restored playlist keeps its name but gets a new id, and the restored schedule rule
        // is remapped to that new id.
        assertNotEquals(lobby, playlists.get(0).id);
        assertEquals(playlists.get(0).id, ((List<ScheduleRule>) display.schedules.getValue()).get(0).playlistId);
        // The library ends with 4 entries, twice the 2 it held before the restore.
        assertEquals(4, ((List<MediaItem>) MediaUriStore.mediaState.getValue()).size());
    }

    @Test
    public void acceptLoopEndsAtExpiryAndResetsStatus() throws Exception {
        // Port 0 picks a free ephemeral port. The socket is installed as the pairing socket, and
        // the status is set as if pairing were open with one paired "Phone".
        SSLServerSocket server = (SSLServerSocket) LanPairingServer.INSTANCE.createSslContext().getServerSocketFactory().createServerSocket(0);
        LanPairingServer.pairingServerSocket = server;
        LanPairingServer.pairingState.setValue(new PairingStatus("10.0.0.5", server.getLocalPort(), "123456", java.util.Arrays.asList("Phone"), null, null));
        // The session expires 300 ms from now. run executes on this thread and must return only
        // after expiry; the 250 ms bound leaves 50 ms of slack for timer granularity.
        PairingInfo info = new PairingInfo("s", "display-1", "h", 1, "123456", System.currentTimeMillis() + 300);
        long start = System.currentTimeMillis();
        new PairingTask(server, info, new PairingManager("display-0001"), "TV", (byte) 2).run();
        assertTrue(System.currentTimeMillis() - start >= 250);
        assertNull(status().pin);
        assertNull(status().host);
        // Expiry clears the PIN, the host and the socket but keeps the list of paired controllers.
        assertEquals(java.util.Arrays.asList("Phone"), status().pairedControllers);
        assertEquals("Pairing ended. Start pairing again for a new code.", status().message);
        assertNull(LanPairingServer.pairingServerSocket);
    }

    @Test
    public void loadEventsAreForwardedToTheListener() {
        StringBuilder calls = new StringBuilder();
        EventForwarder forwarder = new EventForwarder(new EventForwarder.Owner(new EventForwarder.Listener() {
            public void onLoadStarted(Integer window, PeriodId id, LoadInfo info, MediaData data) {
                calls.append("started ").append(window).append(id.key).append(info.bytesLoaded).append(data.trackType).append(';');
            }

            public void onLoadCompleted(Integer window, PeriodId id, LoadInfo info, MediaData data) {
                calls.append("completed ").append(window).append(id.key).append(info.bytesLoaded).append(data.trackType);
            }
        }));
        // Window index 2 and a PeriodId whose key is "p" are passed to both events.
        android.util.Pair<Integer, PeriodId> params = new android.util.Pair<>(2, new PeriodId("p", -1, -1, -1));
        // Kind 0 forwards to onLoadStarted and kind 1 to onLoadCompleted. For example, window 2,
        // key "p", bytesLoaded 10 and trackType 3 append "started 2p103;", and the second call
        // with 99 appends "completed 2p993".
        new PairingTask(forwarder, params, new LoadInfo(1, 10), new MediaData(1, 3), (byte) 0).run();
        new PairingTask(forwarder, params, new LoadInfo(1, 99), new MediaData(1, 3), (byte) 1).run();
        assertEquals("started 2p103;completed 2p993", calls.toString());
    }

    @Test
    public void round1IsBuiltOnceAndNumbersAreLowercaseHex() throws Exception {
        // Both sides are built with the same PIN and each validates the other's round-one payload
        // against the peer's id.
        PairingState display = LanPairingServer.createParticipant("display:a", "123456");
        PairingState phone = LanPairingServer.createParticipant("controller:b", "123456");
        JSONObject phoneRound1 = LanPairingServer.buildRound1Payload(phone);
        JSONObject displayRound1 = LanPairingServer.buildRound1Payload(display);
        LanPairingServer.validateRound1(display, "controller:b", phoneRound1);
        LanPairingServer.validateRound1(phone, "display:a", displayRound1);
        // A participant's round-one payload can be built only once; a second build throws
        // IllegalStateException.
        try {
            LanPairingServer.buildRound1Payload(phone);
            fail();
        } catch (IllegalStateException expected) {
        }
        // Hex digits must be lowercase, and a leading minus sign is accepted only when the second
        // argument allows negatives. Bad input fails with IOException, not with a number-format
        // error.
        assertEquals(255, LanPairingServer.parseHexNumber("ff", false).intValue());
        assertEquals(-255, LanPairingServer.parseHexNumber("-ff", true).intValue());
        for (String bad : new String[]{"FF", "-ff", ""}) {
            try {
                LanPairingServer.parseHexNumber(bad, false);
                fail(bad);
            } catch (Exception expected) {
                assertTrue(expected instanceof java.io.IOException);
            }
        }
    }

    @Test
    public void tokensRoundTripThroughTheDeviceKey() throws Exception {
        String token = Base64.encodeToString(new byte[32], Base64.NO_WRAP);
        String encrypted = LanPairingServer.encryptToken(token);
        // Encryption is not deterministic: two encryptions of the same token give different text,
        // yet each decrypts back to the original.
        assertNotEquals(encrypted, LanPairingServer.encryptToken(token));
        assertArrayEquals(new byte[32], LanPairingServer.INSTANCE.decryptToken(encrypted));
        byte[] changed = Base64.decode(encrypted, Base64.NO_WRAP);
        // Flipping one bit at byte 20 of the ciphertext makes authenticated decryption fail with
        // AEADBadTagException instead of returning altered bytes.
        changed[20] ^= 1;
        try {
            LanPairingServer.INSTANCE.decryptToken(Base64.encodeToString(changed, Base64.NO_WRAP));
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof javax.crypto.AEADBadTagException);
        }
    }

    @Test
    public void pairedDisplaysAreListedByName() throws Exception {
        // Stores two display_v2_ records, one unparsable record and one record under the
        // paired_display_ key built from the stored device_id. That last record is listed under
        // its own deviceId, "legacy".
        context.getSharedPreferences("lan_pairing", 0).edit()
                .putString("device_id", "pl-1")
                .putString("display_v2_b", new JSONObject().put("displayName", "Bar").put("host", "h").put("uploadPort", 47832).toString())
                .putString("display_v2_z", new JSONObject().put("displayName", "Aisle").put("uploadPort", 0).toString())
                .putString("display_v2_bad", "{")
                .putString("paired_display_pl-1", new JSONObject().put("deviceId", "legacy").put("displayName", "Attic").put("uploadPort", 47832).toString())
                .commit();
        // The broken "{" entry is skipped, and the suffix after display_v2_ becomes the display
        // id.
        assertEquals(java.util.Set.of("b", "z", "legacy"), LanPairingServer.loadPairedDisplays(context).keySet());
        LanPairingServer.refreshDiscoveredDisplays(context);
        // Entries come out sorted by name (Attic before Bar). Aisle, stored with uploadPort 0, is
        // left out, while legacy has no host and is still listed with an empty host. So the zero
        // port, not the missing host, drops an entry.
        assertEquals("[DiscoveredDisplay(displayDeviceId=legacy, name=Attic, host=), DiscoveredDisplay(displayDeviceId=b, name=Bar, host=h)]",
                LanPairingServer.INSTANCE.getDisplays().getValue().toString());
    }
}
