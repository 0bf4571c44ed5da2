/*
 * Checks SwitchTask, which picks an action by its kind byte and applies it to the payload object
 * it is given. A payload whose type does not fit the kind fails with ClassCastException. Each test
 * builds a payload, runs one kind through the run or failure helpers, and inspects the payload or
 * the returned value. The kinds covered include display-side pairing approval, classpath root
 * listing, value readers, scheduling and draining of slot groups, and view actions such as sending
 * a RemoteAction or dismissing a popup.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.FrameLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SwitchTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Object run(Object payload, int kind) {
        // The kind is narrowed to a byte, so only values from -128 to 127 keep their value.
        return new SwitchTask(payload, (byte) kind).invoke();
    }

    /**
     * Turns any Throwable into "SimpleName: message", so expected failures compare as plain
     * strings. A null message prints as "null". "none" means the call returned normally.
     */
    private static String failure(Object payload, int kind) {
        try {
            run(payload, kind);
        } catch (Throwable e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        return "none";
    }

    /** Marks a slot occupied (metadata byte 0) with a value. */
    private static void put(Group group, int slot, Object value) {
        group.values[slot] = value;
        // Each long holds eight one-byte entries. slot >> 3 picks the long, and (slot & 7) << 3 is
        // the bit offset. For example, slot 9 clears bits 8 to 15 of metadata[1].
        group.metadata[slot >> 3] &= ~(255L << ((slot & 7) << 3));
    }

    @Test
    public void approvesPendingControllerOnTheDisplay() throws Exception {
        long now = System.currentTimeMillis();
        // The manager holds one completed session for "phone-0001", with a fingerprint in upper
        // case.
        PairingManager manager = new PairingManager("display-0001");
        PairingInfo info = manager.createSession(47832, now, "10.0.0.2");
        manager.completePairing(new PairingRequest(info.sessionId, info.code, "phone-0001", "Phone", "AB".repeat(32)), now);
        // Paired before under the same name: the list stays free of duplicates.
        LanPairingServer.pairingState.update(null, new PairingStatus("h", 1, "123456", Arrays.asList("Phone"), "Phone", null));
        LanPairingServer.pairingManager = manager;
        // An unknown session id: the run returns Unit but leaves the latch at 1, leaves paired
        // false, and keeps the pending request in place.
        PendingPairing unknown = new PendingPairing("no-such-session", "Other");
        LanPairingServer.pendingPairing = unknown;
        assertSame(Unit.INSTANCE, run(context, 0));
        assertEquals(1, unknown.latch.getCount());
        assertFalse(unknown.paired);
        assertSame(unknown, LanPairingServer.pendingPairing);

        PendingPairing pending = new PendingPairing(info.sessionId, "Phone");
        LanPairingServer.pendingPairing = pending;
        // With a matching session, kind 0 approves the phone, stores it, and clears the pending
        // state.
        assertSame(Unit.INSTANCE, run(context, 0));
        SharedPreferences prefs = context.getSharedPreferences("lan_pairing", 0);
        // The controller is stored under "controller_" plus its device id, with the fingerprint in
        // lower case.
        JSONObject stored = new JSONObject(prefs.getString("controller_phone-0001", null));
        PairedController paired = (PairedController) manager.listPairedControllers().get(0);
        assertEquals("ab".repeat(32), stored.getString("fingerprint"));
        assertArrayEquals(paired.tokenHash, Base64.decode(stored.getString("hash"), Base64.NO_WRAP));
        assertTrue(pending.paired);
        assertEquals(0, pending.latch.getCount());
        // The stored token hash is the SHA-256 digest of the session key handed to the waiting
        // side.
        assertArrayEquals(paired.tokenHash, MessageDigest.getInstance("SHA-256").digest(pending.sessionKey));
        PairingStatus status = (PairingStatus) LanPairingServer.pairingState.getValue();
        assertEquals("Phone paired securely.", status.message);
        // "Phone" was already listed before approval, and it still appears only once.
        assertEquals(Arrays.asList("Phone"), status.pairedControllers);
        assertNull(status.pendingController);
        assertNull(status.pin);
        assertEquals(Collections.singleton("Phone"), prefs.getStringSet("paired_controller_names", null));
        // Both statics are nulled after approval, so a second run would find no pending request.
        assertNull(LanPairingServer.pendingPairing);
        assertNull(LanPairingServer.pairingManager);
    }

    @Test
    public void classPathRootsAreDirectoriesThenJars() throws Exception {
        File dir = Files.createTempDirectory("cp").toFile();
        new File(dir, "a.txt").createNewFile();
        // The jar sits beside the directory rather than inside it, so the directory root does not
        // also contain the jar.
        File jar = new File(dir.getParentFile(), dir.getName() + ".jar");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            out.putNextEntry(new ZipEntry("res/b.txt"));
            out.write('b');
        }
        String classPath = dir + File.pathSeparator + jar;
        List<URL> urls = new ArrayList<>();
        for (String part : classPath.split(File.pathSeparator)) urls.add(new File(part).toURI().toURL());
        // A null parent loader means only the two given URLs are visible.
        ClasspathResources resources = new ClasspathResources(new URLClassLoader(urls.toArray(new URL[0]), null), FileStore.SYSTEM);
        // Kind 2 gives one (store, path) pair per root, in class-path order. The directory maps to
        // the system file store, and the jar maps to a zip store rooted at "/". The zip store
        // lists the manifest entry first.
        List roots = (List) run(resources, 2);
        assertEquals(2, roots.size());
        MatchResult dirRoot = (MatchResult) roots.get(0), jarRoot = (MatchResult) roots.get(1);
        assertSame(FileStore.SYSTEM, dirRoot.first);
        assertEquals(dir.getPath(), dirRoot.second.toString());
        ZipStore store = (ZipStore) jarRoot.first;
        assertEquals(jar.getPath(), store.zipPath.toString());
        assertEquals(Arrays.asList("META-INF/MANIFEST.MF", "res/b.txt"), store.entries);
        assertSame(ClasspathResources.ROOT, jarRoot.second);
        assertEquals("/", jarRoot.second.toString());
    }

    @Test
    public void valueTasksReadTheirState() {
        EntryOwner owner = (entry, value) -> value + "!";
        // Kind 3 hands the entry's value to the owner. A null value throws IllegalStateException
        // instead.
        assertEquals("x!", run(new DerivedEntry(owner, "x"), 3));
        assertEquals("IllegalStateException: Value should be initialized", failure(new DerivedEntry(owner, null), 3));

        // Kind 4 gives a Bundle mapping the key to the value. A null value, or no key holder at
        // all, gives null.
        assertEquals(3, ((Bundle) run(new BundleUtil(new SettingsKey("volume", 3, (byte) 0)), 4)).getInt("volume"));
        assertNull("nothing written", run(new BundleUtil(new SettingsKey("volume", null, (byte) 0)), 4));
        assertNull(run(new BundleUtil(null), 4));

        MutableState a = new MutableState(1), b = new MutableState("x");
        // Kind 5 captures the values at call time, so the later setValue leaves the list at [1,
        // "x"].
        List captured = (List) run(new Snapshot(a, b), 5);
        a.setValue(2);
        assertEquals(Arrays.asList(1, "x"), captured);

        RangeNode parent = new RangeNode(null), child = new RangeNode(parent);
        RangeInfo range = new RangeInfo(0, 10, 2);
        parent.provided.put(RangeKeys.key, range);
        // Kind 7 reads the range provided by the parent node, keeps it as pendingRange, and copies
        // its start, end and step into activeRange. Once the parent provides nothing, both fields
        // become null.
        run(child, 7);
        assertSame(range, child.pendingRange);
        assertEquals(Arrays.asList(0, 10, 2), Arrays.asList(child.activeRange.start, child.activeRange.end, child.activeRange.step));
        parent.provided.clear();
        run(child, 7);
        assertNull(child.pendingRange);
        assertNull(child.activeRange);

        Bounds bounds = new Bounds(42);
        assertSame(bounds, run(new StateCell(bounds), 8));

        OffsetCache cache = new OffsetCache("cached");
        // x = 1f goes in the high 32 bits and y = 2f in the low 32 bits.
        long xy = ((long) Float.floatToIntBits(1f) << 32) | Float.floatToIntBits(2f);
        // Kind 10 returns the cached value for a finite offset. It returns null for the constant
        // offset marked unspecified, and for a NaN x.
        assertEquals("cached", run(new OffsetHolder(() -> new PackedOffset(xy), cache), 10));
        assertNull("unspecified", run(new OffsetHolder(() -> new PackedOffset(9205357640488583168L), cache), 10));
        long nanX = ((long) Float.floatToIntBits(Float.NaN) << 32) | Float.floatToIntBits(2f);
        assertNull(run(new OffsetHolder(() -> new PackedOffset(nanX), cache), 10));

        // Kind 14 runs the block only when the node is visible. Otherwise it returns
        // Empty.INSTANCE.
        assertEquals("drawn", run(new VisibleNode(() -> "drawn", true), 14));
        assertSame(Empty.INSTANCE, run(new VisibleNode(() -> "drawn", false), 14));

        // Kind 15 maps the fraction 0.25 to an elevation of 22.
        assertEquals(22f, ((Elevation) run((FractionSource) () -> 0.25f, 15)).value, 0f);

        MutableState flag = new MutableState(true);
        // Kind 18: with the argument true, the cell goes from true to false. With the argument
        // false, it goes from false to true.
        assertSame(Unit.INSTANCE, run(new Toggler(flag, true), 18));
        assertEquals(false, flag.getValue());
        run(new Toggler(flag, false), 18);
        assertEquals(true, flag.getValue());

        MutableState trigger = new MutableState(null);
        // Kind 19 writes Unit into the trigger cell.
        assertSame(Unit.INSTANCE, run(new StateHolder(trigger), 19));
        assertSame(Unit.INSTANCE, trigger.getValue());
        assertTrue(failure("text", 18).startsWith("ClassCastException"));
    }

    @Test
    public void schedulingTasksDispatchDrainAndMarkDirty() {
        PositionDispatcher dispatcher = new PositionDispatcher();
        int[] calls = {0};
        dispatcher.callbacks.add(() -> ++calls[0]);
        dispatcher.pendingDispatch = "scheduled";
        // Kind 1 runs the registered callbacks and clears pendingDispatch. A callback that throws
        // makes the whole call throw.
        assertSame(Unit.INSTANCE, run(dispatcher, 1));
        assertNull(dispatcher.pendingDispatch);
        assertEquals(1, calls[0]);
        dispatcher.callbacks.add(() -> { throw new IllegalStateException("boom"); });
        assertEquals("IllegalStateException: boom", failure(dispatcher, 1));

        RootState root = new RootState();
        StateSource source = new StateSource() {
            public RootState getScheduler() { return root; }
            public SettingsKey getState() { return null; }
        };
        // Kind 6 queues one DispatchTask, of kind 0 and targeting the source, on the source's
        // scheduler.
        assertSame(Unit.INSTANCE, run(source, 6));
        DispatchTask task = (DispatchTask) root.tasks.get(0);
        assertSame(source, task.target);
        assertEquals(0, task.kind);

        // Drain: slots in order across words; a re-entering consumer does nothing; a value added
        // to an already cleared group is drained by a later pass.
        Group first = new Group(7), second = new Group(15);
        // Slots 0 and 2 share the first metadata word. Slot 9 lives in the second word of the
        // second group.
        put(first, 0, "a");
        put(first, 2, "c");
        put(second, 9, "d");
        List<Object> seen = new ArrayList<>();
        SetDrainer[] drainer = new SetDrainer[1];
        // The nested run on "a" must not drain again. Adding "e" to the first group after it was
        // passed forces a later pass, which gives the order a, c, d, e.
        Consumer consumer = value -> {
            seen.add(value);
            if (value.equals("a")) run(drainer[0], 11);
            if (value.equals("d")) put(first, 1, "e");
            return null;
        };
        drainer[0] = new SetDrainer(new ObjectBuffer(new BufferEntry(first, consumer), new BufferEntry(second, consumer)));
        assertSame(Unit.INSTANCE, run(drainer[0], 11));
        assertEquals(Arrays.asList("a", "c", "d", "e"), seen);
        // After draining, nothing is pending and the drained slots are reset to null.
        assertFalse(drainer[0].hasPending());
        assertNull(first.values[0]);

        Group slots = new Group(7);
        ScopeEntry dirty = new ScopeEntry(), other = new ScopeEntry();
        put(slots, 1, dirty);
        put(slots, 5, other);
        ContentNode node = new ContentNode();
        node.content = "content";
        node.state.buffer = new ObjectBuffer("change");
        ScopeState scope = new ScopeState(node, new EntryTable(slots.values, slots.metadata), 0);
        OwnerHolder holder = new OwnerHolder(scope);
        // Kind 12 marks every occupied scope entry dirty and queues one task. A second run adds no
        // further task.
        run(holder, 12);
        assertTrue(dirty.dirty && other.dirty);
        assertEquals(1, node.scheduler.tasks.size());
        run(holder, 12);
        assertEquals("already scheduled", 1, node.scheduler.tasks.size());
        ScopeEntry untouched = new ScopeEntry();
        Group same = new Group(7);
        put(same, 0, untouched);
        // With 1 as the last ScopeState argument (the "size unchanged" case), the entry is not
        // marked dirty.
        run(new OwnerHolder(new ScopeState(node, new EntryTable(same.values, same.metadata), 1)), 12);
        assertFalse("size unchanged", untouched.dirty);
        ContentNode empty = new ContentNode();
        empty.state.buffer = new ObjectBuffer("change");
        // A node with no content gets clearScheduled set instead.
        run(new OwnerHolder(new ScopeState(empty, new EntryTable(same.values, same.metadata), 0)), 12);
        assertTrue(empty.clearScheduled);
    }

    @Test
    public void viewTasksActOnTheirViews() throws Exception {
        FrameLayout window = new FrameLayout(context);
        // Kind 9 returns the view itself, and any other payload type throws ClassCastException.
        assertSame(window, run(window, 9));
        assertTrue(failure("text", 9).startsWith("ClassCastException"));

        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("unnamed.ACTION"), PendingIntent.FLAG_IMMUTABLE);
        RemoteAction action = new RemoteAction(Icon.createWithContentUri(Uri.parse("content://i")), "Open", "Open", intent);
        // Kind 13 sends the action's PendingIntent, which Robolectric records as a broadcast. Once
        // the intent is cancelled, sending throws CanceledException with a null message.
        assertSame(Unit.INSTANCE, run(action, 13));
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("unnamed.ACTION", sent.get(sent.size() - 1).getAction());
        intent.cancel();
        assertEquals("CanceledException: null", failure(action, 13));

        View field = new View(context);
        // Kind 16 creates an input connection for the host's view.
        BaseInputConnection connection = (BaseInputConnection) run(new InputHost(field), 16);
        assertNotNull(connection);

        View content = new View(context), anchor = new View(context);
        window.addView(content);
        Popup popup = new Popup(content, anchor);
        popup.bounds.set(1, 2, 3, 4);
        // Kind 17 dismisses the popup and returns TRUE. It drops the anchor, detaches the content
        // from its parent, empties the bounds, and hides the content.
        assertEquals(Boolean.TRUE, run(popup, 17));
        assertNull(popup.anchor);
        assertNull(content.getParent());
        assertTrue(popup.bounds.isEmpty());
        assertEquals(View.GONE, content.getVisibility());
    }
}
