/*
 * Hosts a Compose screen and feeds it two pieces of observable state taken from incoming intents:
 * whether TV playback was requested, and a list of shared image URIs. onCreate and onNewIntent
 * both run handleTvIntent and then handleShareIntent. Each handler resets the activity's intent to
 * a plain ACTION_MAIN once it has acted on it. onStart refreshes the LAN display list and, on
 * leanback devices, starts the media server. onStop closes the server socket and stops pairing.
 */
package io.evnomex.app;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BaseActivity;
import unnamed.CollectionAdapter;
import unnamed.ComposableLambda;
import unnamed.ComposeView;
import unnamed.ContextBinder;
import unnamed.CoroutineUtil;
import unnamed.DisplayContent;
import unnamed.EmptyItemList;
import unnamed.EnumIterator;
import unnamed.FilteringSequence;
import unnamed.Functions;
import unnamed.IntProgression;
import unnamed.IntRangeIterator;
import unnamed.IntentCompat;
import unnamed.KeyedSequence;
import unnamed.LanPairingServer;
import unnamed.LimitedSequence;
import unnamed.Lists;
import unnamed.Mode;
import unnamed.MutableState;
import unnamed.Ranges;
import unnamed.Sequences;
import unnamed.Snapshots;
import unnamed.Takeable;
import unnamed.Transform;
import unnamed.ViewTreeLifecycleOwners;
import unnamed.ViewTreeSavedStateOwners;
import unnamed.ViewTreeViewModelStoreOwners;
import unnamed.Views;

public final class MainActivity extends BaseActivity {
    public static final int STABLE = 0;
    /**
     * Starts false and is set to true only in handleTvIntent; nothing in this class sets it back
     * to false.
     */
    public final MutableState tvPlaybackRequested = Snapshots.mutableStateOf(Boolean.FALSE);
    /**
     * handleShareIntent replaces this value with a newly built list rather than changing the held
     * list in place.
     */
    public final MutableState sharedUris = Snapshots.mutableStateOf(EmptyItemList.INSTANCE);

    public final void handleShareIntent(Intent intent) {
        String type = intent.getType();
        if (type == null || !type.startsWith("image/"))
            return;
        Collection streamUris;
        try {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case "android.intent.action.SEND": {
                    Object single;
                    // From API 34 the typed getter is used. Below that, the untyped extra is read
                    // and anything that is not a Uri becomes null, which yields an empty list.
                    if (Build.VERSION.SDK_INT >= 34) {
                        single = IntentCompat.getParcelableExtra(intent, "android.intent.extra.STREAM", Uri.class);
                    } else {
                        single = intent.getParcelableExtra("android.intent.extra.STREAM");
                        if (!Uri.class.isInstance(single)) single = null;
                    }
                    if (single != null) {
                        streamUris = CoroutineUtil.listOf(single);
                    } else {
                        streamUris = EmptyItemList.INSTANCE;
                    }
                    break;
                }
                case "android.intent.action.SEND_MULTIPLE": {
                    if (Build.VERSION.SDK_INT >= 34) {
                        streamUris = IntentCompat.getStreamUris(intent);
                    } else {
                        streamUris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                    }
                    if (streamUris == null) streamUris = EmptyItemList.INSTANCE;
                    break;
                }
                default:
                    return;
            }
        } catch (BadParcelableException ex) {
            return;
        }
        Collection selected;
        // When EXTRA_STREAM yields nothing, the URIs come from ClipData instead, capped at 100
        // items.
        if (!streamUris.isEmpty()) {
            selected = streamUris;
        } else {
            List<Uri> clipUris = intentClipUris(intent, 100);
            selected = clipUris != null ? clipUris : EmptyItemList.INSTANCE;
        }
        // The URIs pass through two FilteringSequence stages, a shared predicate and then one
        // bound to this activity, and then through a KeyedSequence before Sequences.toList
        // collects them. What each stage keeps is decided by those classes.
        FilteringSequence filtered = new FilteringSequence(
                new FilteringSequence(new CollectionAdapter(selected, (byte) 1), true, Functions.PREDICATE),
                true, new ContextBinder(this, (byte) 4));
        KeyedSequence distinctUris = new KeyedSequence(filtered, new Transform((byte) 21), (byte) 1);
        Object sequence = distinctUris;
        Collection accepted = Sequences.toList(sequence instanceof Takeable
                ? ((Takeable) sequence).take()
                : new LimitedSequence(distinctUris));
        // Only a non-empty result changes the state. It is appended to the stored list, passed
        // through Lists.distinct, and then through Lists.takeLast with the same 100 used for the
        // clip limit.
        if (!accepted.isEmpty()) {
            sharedUris.setValue(Lists.takeLast(100, Lists.distinct(Lists.plus((List) sharedUris.getValue(), accepted))));
        }
        // Reached for every accepted share action, even when no URI survived, so later getIntent()
        // calls in this instance no longer return the share intent.
        setIntent(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Collects the non-null URIs of the first min(itemCount, limit) clip items, in order. Returns
     * null when there is no ClipData. Example: 150 items with limit 100 reads indices 0 to 99, and
     * if 3 of those items have no URI the result has 97 entries.
     */
    private List<Uri> intentClipUris(Intent intent, int limit) {
        ClipData clipData = intent.getClipData();
        if (clipData == null)
            return null;
        ArrayList<Uri> clipUris = new ArrayList<>();
        IntProgression range = Ranges.until(0, Math.min(clipData.getItemCount(), limit));
        IntRangeIterator iterator = range.iterator();
        while (iterator.hasMore) {
            Uri uri = clipData.getItemAt(iterator.nextInt()).getUri();
            if (uri != null) clipUris.add(uri);
        }
        return clipUris;
    }

    /**
     * Acts only on START_TV_PLAYBACK on leanback devices. The stored mode name is matched against
     * each Mode's name(). A missing or unknown name counts as Off, which returns before the state
     * or the intent is changed.
     */
    public final void handleTvIntent(Intent intent) {
        if (!Intrinsics.areEqual(intent.getAction(), "io.evnomex.app.START_TV_PLAYBACK")
                || !getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK))
            return;
        SharedPreferences prefs = getSharedPreferences("tv_startup", MODE_PRIVATE);
        String modeName = prefs.getString("mode", null);
        EnumIterator entries = new EnumIterator(Mode.ENTRIES, (byte) 0);
        Mode tvMode = null;
        while (entries.hasNext()) {
            Mode candidate = (Mode) entries.next();
            if (Intrinsics.areEqual(candidate.name(), modeName)) {
                tvMode = candidate;
                break;
            }
        }
        if (tvMode == null) tvMode = Mode.Off;
        prefs.getString("playlist_id", null);
        if (tvMode == Mode.Off) return;
        tvPlaybackRequested.setValue(Boolean.TRUE);
        setIntent(new Intent(Intent.ACTION_MAIN));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean tvPlaybackMode = getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK);
        // getIntent() is read again for each handler. After a TV launch has reset the intent,
        // handleShareIntent therefore sees an ACTION_MAIN intent with no image type and returns at
        // once.
        handleTvIntent(getIntent());
        handleShareIntent(getIntent());
        ComposableLambda content = new ComposableLambda(1355406980, true, new DisplayContent(tvPlaybackMode, this, (byte) 1));
        // If the content root's first child is already a ComposeView, only its content is replaced
        // and the method returns, skipping the owner tags and setContentView below.
        View existing = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = existing instanceof ComposeView ? (ComposeView) existing : null;
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);
        // Make this activity the view-tree owner where none is set yet
        View decorView = getWindow().getDecorView();
        if (ViewTreeLifecycleOwners.get(decorView) == null) {
            decorView.setTag(2131296437, this);
        }
        if (ViewTreeViewModelStoreOwners.get(decorView) == null) {
            decorView.setTag(2131296441, this);
        }
        if (ViewTreeSavedStateOwners.get(decorView) == null) {
            decorView.setTag(2131296440, this);
        }
        setContentView(composeView, Views.DEFAULT_LAYOUT_PARAMS);
    }

    /**
     * Intents delivered to a running instance go through the same two handlers in the same order
     * as in onCreate, but the Compose content is not rebuilt.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleTvIntent(intent);
        handleShareIntent(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Display discovery is refreshed on every start, on any device; the media server is
        // started only when the leanback feature is present.
        LanPairingServer server = LanPairingServer.INSTANCE;
        LanPairingServer.refreshDiscoveredDisplays(this);
        if (getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK))
            try {
                server.startMediaServer(this, true);
            } catch (Throwable ignored) {
                // Failures are ignored so the activity still starts.
            }
    }

    @Override
    public final void onStop() {
        // The socket is closed and cleared under the server's lock, and the field is nulled even
        // if close throws. This happens before stopPairing() and super.onStop().
        synchronized (LanPairingServer.INSTANCE) {
            try {
                ServerSocket socket = LanPairingServer.mediaServerSocket;
                if (socket != null) {
                    socket.close();
                }
            } catch (Throwable ignored) {
            }
            LanPairingServer.mediaServerSocket = null;
        }
        LanPairingServer.INSTANCE.stopPairing();

        super.onStop();
    }
}
