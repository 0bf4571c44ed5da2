/*
 * Runs one of two coroutine bodies chosen by caseId. Case 0 launches two child coroutines into the
 * caller's scope, one writing a playlist and one a schedule for the same media list. Every other
 * case writes a zip backup: an evnomex.json describing media, playlists, schedules, playback and
 * startup settings, followed by each media file's bytes read from its content URI. create builds a
 * fresh instance holding the same arguments and the caller's scope, invoke runs it, and
 * invokeSuspend does the work, with caps on item count, JSON size and copied bytes.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class PlaylistBackupTask extends SuspendLambda implements Callback {
    /**
     * The CoroutineScope passed to create, read back in invokeSuspend.
     */
    public Object scope;
    /**
     * 0 selects the launch body and any other value the backup body; arg0 to arg3 take the types
     * that create casts them to for that body.
     */
    public final byte caseId;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public PlaylistBackupTask(Object arg0, Object arg1, Object arg2, Object arg3, Continuation continuation, byte caseId) {
        // Arity 2 matches invoke, which takes the scope and the completion.
        super(2, continuation);
        this.caseId = caseId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        byte caseId = this.caseId;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        switch (caseId) {
            case 0:
                // Case 0 passes on what invokeSuspend returns, the second launched job; the backup
                // case discards its result and returns Unit.
                return ((PlaylistBackupTask) this.create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                ((PlaylistBackupTask) this.create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        byte caseId = this.caseId;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        switch (caseId) {
            case 0:
                PlaylistBackupTask launchTask = new PlaylistBackupTask((MediaList) arg0, (ContextHolder) arg1, (PlaylistSpec) arg2, (ScheduleSpec) arg3, continuation, (byte) 0);
                launchTask.scope = value;
                return launchTask;
            default:
                // Any caseId other than 0 is rebuilt as 1, so only the two bodies exist.
                PlaylistBackupTask backupTask = new PlaylistBackupTask((List) arg0, (Context) arg1, (EvnomexState) arg2, (OutputStream) arg3, continuation, (byte) 1);
                backupTask.scope = value;
                return backupTask;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte caseId = this.caseId;
            Object arg3 = this.arg3;
            Object arg0 = this.arg0;
            Object arg2 = this.arg2;
            Object arg1 = this.arg1;
            switch (caseId) {
                case 0: {
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    // Rethrows a failed incoming result before any work starts.
                    ResultChecks.throwOnFailure(result);
                    MediaList mediaList = (MediaList) arg0;
                    // Both writers are launched into the same scope and run independently; only
                    // the schedule writer's job is returned.
                    CoroutineLauncher.launch(scope, null, new PlaylistWriter(mediaList, (ContextHolder) arg1, (PlaylistSpec) arg2, null, (byte) 2), 3);
                    return CoroutineLauncher.launch(scope, null, new ScheduleWriter(mediaList, (ScheduleSpec) arg3, null, (byte) 5), 3);
                }
                default: {
                    Context context = (Context) arg1;
                    EvnomexState evnomexState = (EvnomexState) arg2;
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    ResultChecks.throwOnFailure(result);

                    List mediaItems = (List) arg0;
                    // More than 10000 media items fail through Preconditions.fail before anything
                    // is written.
                    if (mediaItems.size() <= 10000) {
                        ArrayList indexPairs = new ArrayList<>(CollectionUtil.sizeOrDefault(mediaItems));
                        Iterator iterator = mediaItems.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // The index only turns negative if it overflows past
                            // Integer.MAX_VALUE.
                            if (index < 0) {
                                CoroutineLauncher.throwIndexOverflow();
                                throw null;
                            }
                            String uriString = ((MediaItem) next).uri.toString();
                            // Pairs each item's URI string with its list position, so playlists
                            // can refer to media by position.
                            indexPairs.add(new MatchResult(uriString, Integer.valueOf(index)));
                            index = nextIndex;
                        }

                        Map indexByUri = MapUtil.toMap(indexPairs);
                        // Opens the local schedule preferences; the result is not used here.
                        context.getApplicationContext().getSharedPreferences("evnomex_local_schedules", Context.MODE_PRIVATE);
                        // version is the backup format number written to evnomex.json.
                        JSONObject jsonObject = new JSONObject().put("version", 1);

                        ArrayList mediaJson = new ArrayList<>(CollectionUtil.sizeOrDefault(mediaItems));
                        for (MediaItem item : (List<MediaItem>) mediaItems) {
                            // Media entries carry only name and mime, in list order, so entry i
                            // matches the zip entry media/i written later.
                            mediaJson.add(new JSONObject().put("name", item.name).put("mime", item.mime));
                        }
                        JSONObject withMedia = jsonObject.put("media", new JSONArray(mediaJson));

                        Iterable playlists = evnomexState.playlists;
                        StartupSettings startupSettings = evnomexState.startup;
                        ArrayList playlistsJson = new ArrayList<>(CollectionUtil.sizeOrDefault(playlists));
                        for (LabelSpec playlist : (Iterable<LabelSpec>) playlists) {
                            JSONObject playlistJson = new JSONObject().put("id", playlist.id).put("name", playlist.name);
                            Iterable itemUris = playlist.items;
                            ArrayList playlistItems = new ArrayList<>();
                            for (String uriString : (Iterable<String>) itemUris) {
                                // URIs not in the current media list are dropped: with media [a,
                                // b, c], a playlist [c, x, a] is stored as [2, 0].
                                Integer position = (Integer) indexByUri.get(uriString);
                                if (position != null) {
                                    playlistItems.add(position);
                                }
                            }
                            playlistsJson.add(playlistJson.put("items", new JSONArray(playlistItems)));
                        }
                        JSONObject withPlaylists = withMedia.put("playlists", new JSONArray(playlistsJson));

                        Iterable schedules = evnomexState.schedules;
                        ArrayList schedulesJson = new ArrayList<>(CollectionUtil.sizeOrDefault(schedules));
                        for (ScheduleRule rule : (Iterable<ScheduleRule>) schedules) {
                            // Each schedule rule is turned into JSON by ScheduleStore.toJson.
                            schedulesJson.add(ScheduleStore.toJson(rule));
                        }
                        JSONObject withSchedules = withPlaylists.put("schedules", new JSONArray(schedulesJson));

                        PlaybackSettings playback = evnomexState.playback;
                        // Transition, framing and startup mode are stored by enum name.
                        String rootJson = withSchedules.put("playback",
                                new JSONObject().put("photoSeconds", playback.photoSeconds).put("videoSpeed", playback.videoSpeed)
                                        .put("transition", playback.transition.name()).put("framing", playback.framing.name())
                                        .put("loop", playback.loop).put("sound", playback.sound))
                                .put("startupMode", startupSettings.startupMode.name())
                                .put("startupPlaylist", startupSettings.startupPlaylist)
                                .put("fallback", evnomexState.fallback).toString();

                        byte[] bytes = rootJson.getBytes(Charsets.DEFAULT);
                        // The 4 MiB cap (4 * 1024 * 1024) applies to the encoded bytes, not to the
                        // string length.
                        if (bytes.length <= 4194304) {
                            OutputStream outputStream = (OutputStream) arg3;
                            // Reuses the stream if it is already buffered, otherwise wraps it in
                            // an 8192-byte buffer.
                            ZipOutputStream zip = new ZipOutputStream(outputStream instanceof BufferedOutputStream
                                    ? (BufferedOutputStream) outputStream : new BufferedOutputStream(outputStream, 8192));
                            try {
                                // The JSON entry comes first, ahead of every media entry.
                                zip.putNextEntry(new ZipEntry("evnomex.json"));
                                zip.write(bytes);
                                zip.closeEntry();
                                // One 64 KiB buffer is reused for every file.
                                byte[] buffer = new byte[65536];
                                Iterator entries = mediaItems.iterator();
                                int entryIndex = 0;
                                long totalBytes = 0L;
                                while (entries.hasNext()) {
                                    Object next = entries.next();
                                    int nextIndex = entryIndex + 1;
                                    if (entryIndex < 0) {
                                        CoroutineLauncher.throwIndexOverflow();
                                        throw null;
                                    }
                                    MediaItem item = (MediaItem) next;
                                    // Media files are stored under their position in the list.
                                    zip.putNextEntry(new ZipEntry("media/" + entryIndex));
                                    ContentResolver resolver = context.getContentResolver();
                                    Uri uri = item.uri;
                                    String name = item.name;
                                    // A null stream from the resolver is treated as an unreadable
                                    // file and aborts the backup.
                                    InputStream input = resolver.openInputStream(uri);
                                    if (input == null) {
                                        throw new IOException("Could not read " + name);
                                    }
                                    long fileBytes = 0L;
                                    try {
                                        while (true) {
                                            // Checked before every read, so a cancelled coroutine
                                            // stops mid-file.
                                            CancellationCheck.ensureActive(scope.getCoroutineContext());
                                            int read = input.read(buffer);
                                            if (read < 0) {
                                                break;
                                            }
                                            long count = read;
                                            fileBytes += count;
                                            totalBytes += count;
                                            // Caps are 512 MiB for one file and 8 GiB across all
                                            // files, counted as bytes are read: a file fails once
                                            // its total passes 536870912, even if earlier files
                                            // were small.
                                            if (fileBytes > 536870912L || totalBytes > 8589934592L) {
                                                throw new IllegalArgumentException("Backup size limit exceeded.");
                                            }
                                            zip.write(buffer, 0, read);
                                        }

                                        // Zero-byte files are rejected, so every media entry has
                                        // content.
                                        if (fileBytes <= 0L) {
                                            throw new IllegalArgumentException("Empty media file: " + name);
                                        }
                                    } catch (Throwable t) {
                                        try {
                                            throw t;
                                        } finally {
                                            CloseUtil.closeFinally(input, t);
                                        }
                                    }
                                    // On success the input is closed before the zip entry is
                                    // finished.
                                    input.close();
                                    zip.closeEntry();
                                    entryIndex = nextIndex;
                                }
                            } catch (Throwable t) {
                                try {
                                    throw t;
                                } finally {
                                    // On failure the zip is closed through closeFinally; closing a
                                    // ZipOutputStream also closes the stream it wraps.
                                    CloseUtil.closeFinally(zip, t);
                                }
                            }
                            // Closing writes the archive's end records and closes the given output
                            // stream.
                            zip.close();
                            return Unit.INSTANCE;
                        } else {
                            Preconditions.fail("Too much playlist data for one backup.");
                            return null;
                        }
                    } else {
                        Preconditions.fail("Too many media files for one backup.");
                        return null;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows any throwable unchanged, checked ones included, without declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Type erasure makes the cast to T a no-op at runtime, so a checked exception escapes as is.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
