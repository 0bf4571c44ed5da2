/*
 * Selects one of many small deferred actions by the kind byte, each reading its own payload type.
 * The actions range from confirming a LAN pairing under LanPairingServer's lock and persisting it,
 * to listing classpath roots from directories and jar manifests, to draining buffered groups and
 * marking scope entries dirty by scanning packed slot tables. Every branch casts payload to the
 * type its kind expects, so a kind paired with the wrong payload fails with ClassCastException.
 * Any throwable, checked ones included, leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.os.Bundle;
import android.os.Trace;
import android.util.Base64;
import android.view.ViewParent;
import android.view.inputmethod.BaseInputConnection;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SwitchTask implements Supplier {
    public final byte kind;
    public final Object payload;

    /**
     * The parameter order is payload first, then kind, which is the reverse of the field order.
     */
    public SwitchTask(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    Context context = (Context) payload;
                    // The whole pairing check runs under LanPairingServer's lock, so pendingPairing
                    // and registry cannot change between the reads below.
                    synchronized (LanPairingServer.INSTANCE) {
                        // Nothing happens unless a pairing is pending, a registry exists and
                        // consumePairingSession returns a result for the controller id at the
                        // current time; in each failing case the pending pairing is left as it is.
                        PendingPairing pending = LanPairingServer.pendingPairing;
                        if (pending != null) {
                            PairingManager registry = LanPairingServer.pairingManager;
                            if (registry != null) {
                                String controllerId = pending.controllerId;
                                SettingsKey confirmed = registry.consumePairingSession(System.currentTimeMillis(), controllerId);
                                if (confirmed != null) {
                                    PairingManager currentRegistry = LanPairingServer.pairingManager;
                                    if (currentRegistry != null) {
                                        // If the list is empty or no controller id matches
                                        // confirmed.first, candidate ends as null, and nothing is
                                        // saved, cleared or counted down.
                                        ArrayList controllers = currentRegistry.listPairedControllers();
                                        int controllerCount = controllers.size();
                                        int controllerIndex = 0;
                                        Object candidate;
                                        // Find the registered controller whose id matches the confirmed one.
                                        do {
                                            if (controllerIndex >= controllerCount) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = controllers.get(controllerIndex);
                                            controllerIndex++;
                                        } while (!((PairedController) candidate).controllerId.equals((String) confirmed.first));
                                        PairedController controller = (PairedController) candidate;
                                        if (controller != null) {
                                            // The controller's fingerprint and its token hash are
                                            // stored, the hash as Base64 with flag 2 (NO_WRAP, so
                                            // no line breaks), under controller_<id> in the
                                            // private lan_pairing preferences.
                                            JSONObject object = new JSONObject().put("fingerprint", controller.fingerprint)
                                                    .put("hash", Base64.encodeToString(controller.tokenHash, 2));
                                            // commit writes synchronously and returns false on
                                            // failure. On failure the latch is counted down, the
                                            // pending pairing is cleared and the status carries an
                                            // error message.
                                            if (!context.getApplicationContext().getSharedPreferences("lan_pairing", Context.MODE_PRIVATE)
                                                    .edit().putString("controller_" + controller.controllerId, object.toString())
                                                    .commit()) {
                                                pending.latch.countDown();
                                                LanPairingServer.clearPairing();
                                                StateCell uiState = LanPairingServer.pairingState;
                                                uiState.update(null,
                                                        PairingStatus.copy((PairingStatus) uiState.getValue(), null, null,
                                                        "Could not save pairing on this display.", 63));
                                            } else {
                                                // Arrays.copyOf yields exactly 32 bytes: a longer
                                                // key is truncated and a shorter one is padded with
                                                // zeros. sessionKey and paired are both set before
                                                // the latch is counted down.
                                                pending.sessionKey = Arrays.copyOf((byte[]) confirmed.second, 32);
                                                pending.paired = true;
                                                StateCell uiState = LanPairingServer.pairingState;
                                                // Appends the new controller's name to the listed
                                                // names and drops duplicates, so pairing a known
                                                // controller again does not list it twice. The
                                                // result is saved with apply, which writes in the
                                                // background, and is published in the status.
                                                List pairedNames = CollectionUtil.distinct(ListUtil.plus(
                                                        ((PairingStatus) uiState.getValue()).pairedControllers, pending.controllerName));
                                                context.getApplicationContext().getSharedPreferences("lan_pairing", Context.MODE_PRIVATE)
                                                        .edit()
                                                        .putStringSet("paired_controller_names", CollectionUtil.toSet(pairedNames))
                                                        .apply();
                                                uiState.update(null,
                                                        PairingStatus.copy((PairingStatus) uiState.getValue(), null, pairedNames,
                                                        pending.controllerName + " paired securely.", 15));
                                                pending.latch.countDown();
                                                LanPairingServer.clearPairing();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    PositionDispatcher dispatcher = (PositionDispatcher) payload;
                    // pendingDispatch is cleared before dispatching. The finally block ends the
                    // trace section even when dispatch throws, which keeps beginSection and
                    // endSection paired on this thread.
                    dispatcher.pendingDispatch = null;
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        dispatcher.dispatch();
                    } finally {
                        Trace.endSection();
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    ClasspathResources classpathResources = (ClasspathResources) payload;
                    ClassLoader classLoader = classpathResources.classLoader;
                    FileStore fileStore = classpathResources.fileStore;
                    // getResources with an empty name yields the classpath roots. Only file: URLs
                    // become roots, as a File path in fileStore; any other protocol is dropped
                    // here.
                    Enumeration<URL> directoryUrls = classLoader.getResources("");
                    ArrayList directoryList = Collections.list(directoryUrls);
                    ArrayList directoryRoots = new ArrayList<>();
                    int directoryCount = directoryList.size();
                    int directoryIndex = 0;
                    while (directoryIndex < directoryCount) {
                        Object item = directoryList.get(directoryIndex);
                        directoryIndex++;
                        URL url = (URL) item;
                        MatchResult root;
                        if (!Intrinsics.areEqual(url.getProtocol(), "file")) {
                            root = null;
                        } else {
                            String directoryPath = new File(url.toURI()).toString();
                            FilePath filePath = PathUtil.toFilePath(directoryPath);
                            root = new MatchResult(fileStore, filePath);
                        }
                        if (root != null) {
                            directoryRoots.add(root);
                        }
                    }
                    // Jar roots are found through each jar's manifest entry, so a jar without
                    // META-INF/MANIFEST.MF yields no root.
                    Enumeration<URL> manifestUrls = classLoader.getResources("META-INF/MANIFEST.MF");
                    ArrayList manifestList = Collections.list(manifestUrls);
                    ArrayList jarRoots = new ArrayList<>();
                    int manifestCount = manifestList.size();
                    int manifestIndex = 0;
                    while (manifestIndex < manifestCount) {
                        Object item = manifestList.get(manifestIndex);
                        manifestIndex++;
                        URL url = (URL) item;
                        String spec = url.toString();
                        MatchResult root;
                        int entrySeparator;
                        // For jar:file:/libs/a.jar!/META-INF/MANIFEST.MF the last ! follows a.jar,
                        // substring(4, it) gives file:/libs/a.jar, and the File path becomes
                        // /libs/a.jar. That jar is opened as a ZipStore rooted at
                        // ClasspathResources.ROOT.
                        if (spec.startsWith("jar:file:") && (entrySeparator = spec.lastIndexOf("!", spec.length() - 1)) != -1) {
                            String jarPath = new File(URI.create(spec.substring(4, entrySeparator))).toString();
                            ZipStore zipStore = ZipUtil.open(PathUtil.toFilePath(jarPath), fileStore, new EntryPredicate((byte) 1));
                            root = new MatchResult(zipStore, ClasspathResources.ROOT);
                        } else {
                            root = null;
                        }
                        if (root != null) {
                            jarRoots.add(root);
                        }
                    }
                    // Directory roots come before jar roots in the result, and each group keeps
                    // the order the class loader returned.
                    return ListUtil.concat(directoryRoots, jarRoots);
                }
                case 3: {
                    DerivedEntry derivedEntry = (DerivedEntry) payload;
                    EntryOwner entryOwner = derivedEntry.owner;
                    Object entryValue = derivedEntry.value;
                    Object resolved = null;
                    if (entryValue != null) {
                        resolved = entryOwner.resolve(derivedEntry, entryValue);
                    } else {
                        // A null value is reported through Preconditions.illegalState instead of being
                        // resolved.
                        Preconditions.illegalState("Value should be initialized");
                    }
                    // If Preconditions.illegalState returns rather than throwing, the result is
                    // null.
                    return resolved;
                }
                case 4:
                    BundleUtil bundleUtil = (BundleUtil) payload;
                    SettingsKey settingsKey = bundleUtil.settings;
                    // The settings write into a fresh empty Bundle, which is returned only when
                    // something was written; when there are no settings or nothing was written,
                    // the result is null.
                    if (settingsKey != null) {
                        Bundle bundle = ActivityUtil.toBundle(Arrays.copyOf(new MatchResult[0], 0));
                        settingsKey.writeTo(bundle);
                        if (!bundle.isEmpty()) {
                            return bundle;
                        }
                    }
                    return null;
                case 5:
                    return SnapshotUtil.capture((Snapshot) payload);
                case 6:
                    Listable listable = (StateSource) payload;
                    RootState scheduler = listable.getScheduler();
                    // No work is done here; the source is handed to its own scheduler, wrapped in
                    // a DispatchTask of kind 0.
                    scheduler.schedule(new DispatchTask(listable, (byte) 0));
                    return Unit.INSTANCE;
                case 7:
                    RangeNode rangeNode = (RangeNode) payload;
                    // The node-local value for RangeKeys.key is read, and both the raw RangeInfo
                    // and a RangeValue built from its start, end and step are kept; a missing
                    // value sets both to null.
                    RangeInfo rangeInfo = (RangeInfo) NodeLocals.currentValueOf(rangeNode, RangeKeys.key);
                    rangeNode.pendingRange = rangeInfo;
                    rangeNode.activeRange = rangeInfo != null ? new RangeValue(rangeInfo.start, rangeInfo.end, rangeInfo.step) : null;
                    return Unit.INSTANCE;
                case 8:
                    Bounds bounds = (Bounds) ((StateCell) payload).getValue();
                    long packedValue = bounds.packed;
                    return bounds;
                case 9:
                    return (ViewParent) payload;
                case 10:
                    OffsetHolder offsetHolder = (OffsetHolder) payload;
                    ValueState valueState = offsetHolder.offsetState;
                    // The cached value is returned only when the packed offset differs from the
                    // fixed constant and is not NaN; otherwise the result is null.
                    if (((PackedOffset) valueState.getValue()).packed != 9205357640488583168L && !PackedOffset.isNaN(((PackedOffset) valueState.getValue()).packed)) {
                        OffsetCache offsetCache = offsetHolder.cache;
                        long offsetValue = ((PackedOffset) valueState.getValue()).packed;
                        return offsetCache.cachedValue;
                    }
                    return null;
                case 11:
                    // Passes repeat until hasPending reports nothing left. Each pass holds the
                    // lock and sets draining, so a consumer that re-enters on the same thread,
                    // which the reentrant lock allows, skips the drain instead of walking the
                    // buffer a second time.
                    SetDrainer setDrainer = (SetDrainer) payload;
                    do {
                        synchronized (setDrainer.lock) {
                            if (!setDrainer.draining) {
                                setDrainer.draining = true;
                                try {
                                    ObjectBuffer objectBuffer = setDrainer.buffer;
                                    Object[] entries = objectBuffer.elements;
                                    int entryCount = objectBuffer.size;
                                    // For each buffered entry, every occupied value of its group
                                    // is passed to that entry's consumer, and then the group is
                                    // cleared.
                                    for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                                        BufferEntry bufferEntry = (BufferEntry) entries[entryIndex];
                                        Group group = bufferEntry.group;
                                        Consumer consumer = bufferEntry.consumer;
                                        Object[] groupValues = group.values;
                                        long[] groupMetadata = group.metadata;
                                        int lastWord = groupMetadata.length - 2;
                                        // Visit every occupied slot recorded in the packed metadata words.
                                        if (lastWord >= 0) {
                                            int wordIndex = 0;
                                            while (true) {
                                                long word = groupMetadata[wordIndex];
                                                // When the masked value equals the constant, the
                                                // whole word is skipped without looking at its
                                                // slots; otherwise each of its bytes is checked
                                                // below, lowest byte first.
                                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                                    // Every word before the last one has 8 slots and the
                                                    // last has 7: with lastWord 2, words 0 and 1 give 8,
                                                    // while word 2 gives 8 - (~0 >>> 31) = 7.
                                                    int slotCount = 8 - ((~(wordIndex - lastWord)) >>> 31);
                                                    for (int slot = 0; slot < slotCount; slot++) {
                                                        // A control byte below 128 marks an occupied slot.
                                                        // Slot s of word w maps to values[w * 8 + s], so
                                                        // word 1 slot 3 is values[11]; the shift then brings
                                                        // the next slot's byte into the low position.
                                                        if ((255 & word) < 128) {
                                                            consumer.accept(groupValues[(wordIndex << 3) + slot]);
                                                        }
                                                        word >>= 8;
                                                    }
                                                    // Only the last word has fewer than 8 slots, so the
                                                    // scan ends after it.
                                                    if (slotCount != 8) {
                                                        break;
                                                    }
                                                }
                                                if (wordIndex == lastWord) {
                                                    break;
                                                }
                                                wordIndex++;
                                            }
                                        }
                                        group.clear();
                                    }
                                } catch (Throwable error) {
                                    // draining is reset before rethrowing so that a consumer
                                    // failure does not shut out later drains.
                                    setDrainer.draining = false;
                                    throw error;
                                }
                                setDrainer.draining = false;
                            }
                        }
                    } while (setDrainer.hasPending());
                    return Unit.INSTANCE;
                case 12:
                    OwnerHolder ownerHolder = (OwnerHolder) payload;
                    ScopeState scopeState = ownerHolder.get();
                    ContentNode owner = scopeState.owner;
                    // Entries are marked dirty only when the owner's content buffer size differs
                    // from lastSize, and lastSize is not updated here.
                    int bufferSize = ((ObjectBuffer) ((ContentState) owner.contentState()).buffer).size;
                    if (scopeState.lastSize != bufferSize) {
                        EntryTable entryTable = scopeState.entries;
                        Object[] tableValues = entryTable.values;
                        long[] tableMetadata = entryTable.metadata;
                        int lastTableWord = tableMetadata.length - 2;
                        // Mark every occupied entry of the packed table as dirty.
                        if (lastTableWord >= 0) {
                            int tableWordIndex = 0;
                            while (true) {
                                long tableWord = tableMetadata[tableWordIndex];
                                // The same slot scan as in kind 11: 8 slots per word, 7 in the
                                // last one, and a byte below 128 means occupied.
                                if ((((~tableWord) << 7) & tableWord & (-9187201950435737472L)) != -9187201950435737472L) {
                                    int tableSlotCount = 8 - ((~(tableWordIndex - lastTableWord)) >>> 31);
                                    for (int tableSlot = 0; tableSlot < tableSlotCount; tableSlot++) {
                                        if ((255 & tableWord) < 128) {
                                            ((ScopeEntry) tableValues[(tableWordIndex << 3) + tableSlot]).dirty = true;
                                        }
                                        tableWord >>= 8;
                                    }
                                    if (tableSlotCount != 8) {
                                        break;
                                    }
                                }
                                if (tableWordIndex == lastTableWord) {
                                    break;
                                }
                                tableWordIndex++;
                            }
                        }
                        // When content is present, an update is scheduled unless one already is;
                        // when content is absent, a clear is scheduled only if the owner has no
                        // pending changes.
                        if (owner.content != null) {
                            if (!owner.scheduler.scheduled) {
                                ContentNode.scheduleUpdate$default(owner, false, 7);
                            }
                        } else if (!owner.hasPendingChanges()) {
                            ContentNode.scheduleClear$default(owner, false, 7);
                        }
                    }
                    return Unit.INSTANCE;
                case 13:
                    // getActionIntent returns the action's PendingIntent, which is passed to
                    // SelectionUtil.launch.
                    SelectionUtil.launch(((RemoteAction) payload).getActionIntent());
                    return Unit.INSTANCE;
                case 14:
                    RenderableNode renderableNode = (VisibleNode) payload;
                    // A hidden node yields Empty.INSTANCE instead of ComposeRuntime.current's
                    // result.
                    return renderableNode.visible ? ComposeRuntime.current(renderableNode) : Empty.INSTANCE;
                case 15:
                    float elevation = SelectionUtil.lerp(24.0F, 16.0F, ((FractionSource) payload).getFraction()) + 0.0F;
                    return new Elevation(elevation);
                case 16:
                    InputHost inputHost = (InputHost) payload;
                    // Passing false as fullEditor builds a connection that is not a full editor,
                    // on the host's view.
                    return new BaseInputConnection(inputHost.view, false);
                case 17:
                    Popup popup = (Popup) payload;
                    // The anchor is dropped before detach, refresh and reconcile run, and TRUE is
                    // returned every time.
                    popup.anchor = null;
                    SelectionUtil.detach(popup);
                    SelectionUtil.refresh(popup);
                    SnapshotUtil.reconcile(popup);
                    return Boolean.TRUE;
                case 18:
                    Toggler toggler = (Toggler) payload;
                    // The flag is written as the opposite of isPaused, so a paused toggler writes
                    // false.
                    toggler.stateFlag.setValue(!toggler.isPaused);
                    return Unit.INSTANCE;
                // Any kind outside 0 to 18, negative bytes included, lands here and sets the
                // trigger to Unit.
                default:
                    StateHolder stateHolder = (StateHolder) payload;
                    Unit unit = Unit.INSTANCE;
                    stateHolder.trigger.setValue(unit);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Every branch runs inside this catch, so checked exceptions such as IOException from
            // getResources or URISyntaxException from toURI leave invoke unchanged, even though
            // invoke declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable is
        // thrown as it is; the method never returns normally.
        throw (T) thrown;
    }
}
