/*
 * Executes one remote-control JSON command against shared playback state and answers with a JSON
 * status object. Each call first indexes the media library by the last segment of each item's URI.
 * It then dispatches on "action" to validate input and update takeover, playback, schedule,
 * fallback or playlist state through the MutableState fields and the ScheduleStore. Rejected input
 * goes through Preconditions and returns null with no response. The common response reports
 * playback and takeover status; schedule actions add rules, time zone and fallback, and "library"
 * adds media and playlists. Every throwable, including checked JSON ones, is rethrown unwrapped.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteCommandHandler implements Consumer {
    public final ScheduleStore scheduler;
    public final Context context;
    /**
     * These shared states are read and written in place, so any other holder of them sees each
     * update. By their casts, takeoverState holds a Takeover or null, playlists a List<LabelSpec>,
     * queue a List<Uri>, queueIndex a Number, paused and playing Booleans, schedules a
     * List<ScheduleRule>, and playlistIdState and fallbackId Strings.
     */
    public final MutableState takeoverState, playlists, playlistIdState, queue, queueIndex,
            paused, playing, restoreState, schedules, fallbackId, restoreTarget, settings;

    /**
     * Stores references only; the handler keeps no state of its own beyond these shared objects.
     */
    public RemoteCommandHandler(
            ScheduleStore scheduler,
            Context context,
            MutableState takeoverState,
            MutableState playlists, MutableState playlistIdState, MutableState queue,
            MutableState queueIndex, MutableState paused, MutableState playing,
            MutableState restoreState, MutableState schedules, MutableState fallbackId,
            MutableState restoreTarget, MutableState settings) {
        this.scheduler = scheduler;
        this.context = context;
        this.takeoverState = takeoverState;
        this.playlists = playlists;
        this.playlistIdState = playlistIdState;
        this.queue = queue;
        this.queueIndex = queueIndex;
        this.paused = paused;
        this.playing = playing;
        this.restoreState = restoreState;
        this.schedules = schedules;
        this.fallbackId = fallbackId;
        this.restoreTarget = restoreTarget;
        this.settings = settings;
    }

    /**
     * Expects a JSONObject with an "action" string plus fields specific to that action, and
     * returns the status JSONObject, or null when validation fails.
     */
    @Override
    public final Object handle(Object request) {
        try {
            JSONObject requestObject = (JSONObject) request;
            Iterable<MediaItem> items = (Iterable<MediaItem>) MediaUriStore.mediaState.getValue();
            // Sizes the map for the library, with a floor of 16.
            int capacity = MapUtil.mapCapacity(CollectionUtil.sizeOrDefault(items));
            if (capacity < 16) {
                capacity = 16;
            }
            // Insertion order follows the library and sets the order of the "media" list. If two
            // items share a last path segment, the later one replaces the earlier but keeps its
            // position.
            LinkedHashMap<String, MediaItem> mediaById = new LinkedHashMap<>(capacity);
            for (MediaItem item : items) {
                // The last path segment is the media ID that clients send and receive, for example
                // "42" for a URI ending in /42.
                String key = item.uri.getLastPathSegment();
                mediaById.put(key, item);
            }
            // getString throws JSONException when "action" is absent, and that exception leaves
            // through the catch below.
            String action = requestObject.getString("action");
            if (action == null) {
                Preconditions.illegalState("Unsupported remote command.");
                return null;
            }
            // status, library and schedules change nothing and go straight to building the
            // response.
            switch (action) {
                case "status":
                case "library":
                case "schedules":
                    break;
                case "startTakeover": {
                    int duration = requestObject.getInt("durationSeconds");
                    // Both bounds are inclusive: 30 and 7200 seconds pass, while 29 or 7201 are
                    // rejected before any state changes.
                    if (duration < 30 || duration > 7200) {
                        Preconditions.illegalArgument("Choose a duration between 30 seconds and 2 hours.");
                        return null;
                    }
                    Takeover current = (Takeover) takeoverState.getValue();
                    PlaybackSnapshot backupForTakeover;
                    // An active takeover keeps its original backup. Replacing or extending it
                    // therefore still refers back to the playback from before the first takeover,
                    // not to the takeover's own queue.
                    if (current != null) {
                        backupForTakeover = current.backup;
                    } else {
                        String playlistIdForTakeover = (String) playlistIdState.getValue();
                        List<Uri> queueForTakeover = (List<Uri>) queue.getValue();
                        int indexForTakeover = ((Number) queueIndex.getValue()).intValue();
                        boolean pausedForTakeover = (Boolean) paused.getValue();
                        boolean playingForTakeover = (Boolean) playing.getValue();
                        backupForTakeover = new PlaybackSnapshot(playlistIdForTakeover, queueForTakeover, indexForTakeover, pausedForTakeover, playingForTakeover);
                    }
                    // A missing message comes back as "" from optString, trims to blank and ends
                    // up null; any other message is trimmed and cut to 240 characters.
                    String message = requestObject.optString("message");
                    String sanitizedMessage = TextUtils.take(TextUtils.trim(message).toString(), 240);
                    if (TextUtils.isBlank(sanitizedMessage)) {
                        sanitizedMessage = null;
                    }
                    String messageToShow = sanitizedMessage;
                    // Without a message, the request must name an existing playlist, which is then
                    // played. With a message, the queue is emptied, the playlist ID is cleared,
                    // and the index, paused and playing setters get 0, false and true.
                    if (messageToShow == null) {
                        String targetPlaylistId = requestObject.optString("playlistId");
                        LabelSpec targetPlaylist = null;
                        List<LabelSpec> availablePlaylists = (List<LabelSpec>) playlists.getValue();
                        for (LabelSpec playlist : availablePlaylists) {
                            if (Intrinsics.areEqual(playlist.id, targetPlaylistId)) {
                                targetPlaylist = playlist;
                                break;
                            }
                        }
                        LabelSpec playlist = targetPlaylist;
                        if (playlist == null) {
                            Preconditions.illegalState("Select a TV playlist.");
                            return null;
                        }
                        CloseUtil.playPlaylist(playlistIdState, queue, queueIndex, paused, playing, playlist, true);
                    } else {
                        queue.setValue(EmptyItemList.INSTANCE);
                        playlistIdState.setValue(null);
                        CloseUtil.setQueueIndex(queueIndex, 0);
                        CloseUtil.setPaused(paused, false);
                        CloseUtil.setPlaying(playing, true);
                    }
                    // The end time uses elapsedRealtime, which wall-clock changes do not move; for
                    // 60 seconds it is now plus 60000 ms, computed in long.
                    takeoverState.setValue(new Takeover(
                            SystemClock.elapsedRealtime() + duration * 1000L,
                            backupForTakeover,
                            messageToShow));
                    break;
                }
                case "endTakeover":
                    CloseUtil.endTakeover(takeoverState, restoreState, playlists, schedules, fallbackId,
                            restoreTarget, playlistIdState, queue, queueIndex, paused, playing);
                    break;
                case "play": {
                    // Direct playlist changes are refused while a takeover is active, so the
                    // client must end the takeover first.
                    if (takeoverState.getValue() != null) {
                        Preconditions.illegalState("End the temporary takeover first.");
                        return null;
                    }
                    // A missing playlistId comes back as "" and matches only a playlist whose ID
                    // is "".
                    String requestedId = requestObject.optString("playlistId");
                    LabelSpec playlist = null;
                    for (LabelSpec candidate : (List<LabelSpec>) playlists.getValue()) {
                        if (Intrinsics.areEqual(candidate.id, requestedId)) {
                            playlist = candidate;
                            break;
                        }
                    }
                    LabelSpec resolvedPlaylist = playlist;
                    if (resolvedPlaylist == null) {
                        Preconditions.illegalState("Playlist is no longer available on this TV.");
                        return null;
                    }
                    CloseUtil.playPlaylist(playlistIdState, queue, queueIndex, paused, playing, resolvedPlaylist, true);
                    break;
                }
                case "pause":
                    // Pause, resume, next and previous all require playing to be true and the
                    // queue to be non-empty. The empty-queue check also keeps the modulo and clamp
                    // below from ever working on size 0.
                    if (!(Boolean) playing.getValue() || ((List<Uri>) queue.getValue()).isEmpty()) {
                        Preconditions.illegalState("Nothing is playing.");
                        return null;
                    }
                    CloseUtil.setPaused(paused, true);
                    break;
                case "resume":
                    if (!(Boolean) playing.getValue() || ((List<Uri>) queue.getValue()).isEmpty()) {
                        Preconditions.illegalState("Nothing is playing.");
                        return null;
                    }
                    CloseUtil.setPaused(paused, false);
                    break;
                case "next":
                case "previous":
                    if (!(Boolean) playing.getValue() || ((List<Uri>) queue.getValue()).isEmpty()) {
                        Preconditions.illegalState("Nothing is playing.");
                        return null;
                    }
                    // next adds 1 to the current index and previous subtracts 1, before the bounds
                    // are handled.
                    int nextIndex = ((Number) queueIndex.getValue()).intValue() + (action.equals("next") ? 1 : -1);
                    // Wrap around when looping or during a takeover, otherwise clamp to the queue bounds.
                    if (((PlaybackSettings) settings.getValue()).loop || takeoverState.getValue() != null) {
                        // Adding the size first keeps the left operand non-negative, since Java's
                        // % takes the sign of the dividend. With 5 items, next from 4 gives
                        // (5+5)%5 = 0, and previous from 0 gives (-1+5)%5 = 4.
                        nextIndex = (nextIndex + ((List<Uri>) queue.getValue()).size()) % ((List<Uri>) queue.getValue()).size();
                    } else {
                        List<Uri> values = (List<Uri>) queue.getValue();
                        int lastIndex = values.size() - 1;
                        // Without looping, the index stops at the ends: next from 4 in a 5-item
                        // queue gives 5, which is coerced to 4.
                        nextIndex = RangeUtils.coerceIn(nextIndex, new IntRange(0, lastIndex, 1));
                    }
                    queueIndex.setValue(nextIndex);
                    break;
                case "stop":
                    // During a takeover, stop calls endTakeover instead of only setting playing
                    // and paused to false.
                    if (takeoverState.getValue() != null) {
                        CloseUtil.endTakeover(takeoverState, restoreState, playlists, schedules, fallbackId,
                                restoreTarget, playlistIdState, queue, queueIndex, paused, playing);
                    } else {
                        CloseUtil.setPlaying(playing, false);
                        CloseUtil.setPaused(paused, false);
                    }
                    break;
                case "saveSchedule": {
                    JSONObject objectRule = requestObject.getJSONObject("rule");
                    // getJSONObject throws when "rule" is missing; parseRule builds the whole rule
                    // before its ID is checked.
                    ScheduleRule parsedRule = ScheduleStore.parseRule(objectRule);
                    String ruleIdentifier = parsedRule.id;
                    // An ID must be 1 to 80 characters of letters, digits, dot, underscore or
                    // hyphen, matched against the whole string.
                    Pattern identifierPattern = Pattern.compile("[A-Za-z0-9._-]{1,80}");
                    if (!identifierPattern.matcher(ruleIdentifier).matches()) {
                        Preconditions.illegalArgument("Invalid schedule ID.");
                        return null;
                    }
                    LabelSpec rulePlaylist = null;
                    List<LabelSpec> existingPlaylists = (List<LabelSpec>) playlists.getValue();
                    for (LabelSpec candidate : existingPlaylists) {
                        // The rule's playlist must exist and contain at least one item; an empty
                        // playlist is rejected the same way as a missing one.
                        if (Intrinsics.areEqual(candidate.id, parsedRule.playlistId) && !candidate.items.isEmpty()) {
                            rulePlaylist = candidate;
                            break;
                        }
                    }
                    if (rulePlaylist == null) {
                        Preconditions.illegalArgument("Choose a playlist with media.");
                        return null;
                    } else {
                        // After the stored rule is replaced, schedules is set from
                        // scheduler.loadRules(), so the state follows the store's list.
                        scheduler.replaceRule(parsedRule);
                        schedules.setValue(scheduler.loadRules());
                        break;
                    }
                }
                case "deleteSchedule": {
                    // Any scheduleId string is passed to removeRule, and getString throws if the
                    // key is absent; the rule list is reloaded afterwards.
                    String deletedId = requestObject.getString("scheduleId");
                    scheduler.removeRule(deletedId);
                    schedules.setValue(scheduler.loadRules());
                    break;
                }
                case "setFallback": {
                    String requestedPlaylistId = requestObject.optString("playlistId");
                    // A blank or missing playlistId clears the fallback to null. Any other ID must
                    // name a playlist with media, and the store and the state both receive the
                    // same value.
                    String targetPlaylistId = TextUtils.isBlank(requestedPlaylistId) ? null : requestedPlaylistId;
                    if (targetPlaylistId != null) {
                        LabelSpec targetPlaylist = null;
                        List<LabelSpec> availablePlaylists = (List<LabelSpec>) playlists.getValue();
                        for (LabelSpec playlist : availablePlaylists) {
                            if (Intrinsics.areEqual(playlist.id, targetPlaylistId) && !playlist.items.isEmpty()) {
                                targetPlaylist = playlist;
                                break;
                            }
                        }
                        if (targetPlaylist == null) {
                            Preconditions.illegalArgument("Playlist is unavailable.");
                            return null;
                        }
                    }
                    scheduler.setFallbackPlaylistId(targetPlaylistId);
                    fallbackId.setValue(targetPlaylistId);
                    break;
                }
                case "savePlaylist": {
                    // A blank playlistId creates a new playlist; a non-blank one must match an
                    // existing playlist, or the save is rejected.
                    String requestedPlaylistId = requestObject.optString("playlistId");
                    LabelSpec currentPlaylist = null;
                    List<LabelSpec> existingPlaylists = (List<LabelSpec>) playlists.getValue();
                    for (LabelSpec playlist : existingPlaylists) {
                        if (Intrinsics.areEqual(playlist.id, requestedPlaylistId)) {
                            currentPlaylist = playlist;
                            break;
                        }
                    }
                    LabelSpec playlist = currentPlaylist;
                    if (!TextUtils.isBlank(requestedPlaylistId) && playlist == null) {
                        Preconditions.illegalArgument("Playlist was removed. Refresh the display.");
                        return null;
                    }
                    String playlistName = requestObject.optString("name");
                    // The name is trimmed and cut to 80 characters, and an empty result is
                    // rejected.
                    String cleanName = TextUtils.take(TextUtils.trim(playlistName).toString(), 80);
                    if (cleanName.length() <= 0) {
                        Preconditions.illegalArgument("Enter a playlist name.");
                        return null;
                    }
                    JSONArray requestedItemIds = requestObject.getJSONArray("items");
                    // Up to 1000 item IDs are accepted, and 1001 is rejected.
                    boolean tooManyItems = requestedItemIds.length() > 1000;
                    if (tooManyItems) {
                        Preconditions.illegalArgument("A playlist supports up to 1000 items.");
                        return null;
                    }
                    boolean missingMedia = false;
                    List<String> resolvedUriStrings = new ArrayList<>();
                    int index = 0;
                    // Each ID is resolved to its media URI string in request order, with
                    // duplicates kept. The first unknown ID stops the loop, and the whole save is
                    // rejected with nothing stored.
                    while (index < requestedItemIds.length()) {
                        String mediaId = requestedItemIds.getString(index);
                        MediaItem item = mediaById.get(mediaId);
                        String resolvedUriString = item != null ? item.uri.toString() : null;
                        if (resolvedUriString == null) {
                            missingMedia = true;
                            break;
                        }
                        resolvedUriStrings.add(resolvedUriString);
                        index += 1;
                    }
                    if (missingMedia) {
                        Preconditions.illegalState("An item was removed from the TV.");
                        return null;
                    }
                    List<String> resolvedUris = ListUtil.toList(resolvedUriStrings);
                    // A new playlist gets a random UUID, and an existing one keeps its ID.
                    String playlistId = playlist == null || playlist.id == null
                            ? UUID.randomUUID().toString()
                            : playlist.id;
                    LabelSpec updatedPlaylist = new LabelSpec(playlistId, cleanName, resolvedUris);
                    List<LabelSpec> playlistValues = (List<LabelSpec>) playlists.getValue();
                    List<LabelSpec> updatedPlaylists;
                    // A new playlist goes to the end of the list. An edit swaps every entry whose
                    // ID equals the requested one and leaves all positions unchanged.
                    if (playlist == null) {
                        updatedPlaylists = ListUtil.plus(playlistValues, updatedPlaylist);
                    } else {
                        int targetCapacity = CollectionUtil.sizeOrDefault(playlistValues);
                        String originalId = requestedPlaylistId;
                        List<LabelSpec> values = new ArrayList<>(targetCapacity);
                        for (LabelSpec current : playlistValues) {
                            if (Intrinsics.areEqual(current.id, originalId)) {
                                current = updatedPlaylist;
                            }
                            values.add(current);
                        }
                        updatedPlaylists = values;
                    }
                    // The state is updated first, and its value is then passed with the context to
                    // PlaylistStorage.save.
                    playlists.setValue(updatedPlaylists);
                    PlaylistStorage.save(context, (List<LabelSpec>) playlists.getValue());
                    break;
                }
                default:
                    Preconditions.illegalState("Unsupported remote command.");
                    return null;
            }

            // takeoverSeconds rounds the remaining milliseconds up and never drops below zero:
            // 1500 ms gives (1500+999)/1000 = 2, 1000 ms gives 1, and an expired takeover gives 0.
            // JSONObject.put with a null value removes the key, so takeoverMessage is left out
            // when there is none.
            JSONObject response = new JSONObject()
                    .put("playing", ((Boolean) playing.getValue()).booleanValue())
                    .put("takeoverSeconds", takeoverState.getValue() == null ? 0 : Math.max(0, (((Takeover) takeoverState.getValue()).endsAt - SystemClock.elapsedRealtime() + 999) / 1000))
                    .put("takeoverMessage", takeoverState.getValue() == null ? null : ((Takeover) takeoverState.getValue()).message)
                    .put("paused", ((Boolean) paused.getValue()).booleanValue());
            // nowPlaying is filled only while playing. getOrNull covers an index outside the
            // queue, and a queue URI whose last segment is not in the library yields null.
            String nowPlaying = null;
            if ((Boolean) playing.getValue()) {
                List<Uri> currentQueue = (List<Uri>) queue.getValue();
                int currentIndex = ((Number) queueIndex.getValue()).intValue();
                Uri uri = (Uri) ListUtil.getOrNull(currentIndex, currentQueue);
                if (uri != null) {
                    String key = uri.getLastPathSegment();
                    MediaItem item = mediaById.get(key);
                    nowPlaying = item == null ? null : item.name;
                }
            }
            response.put("nowPlaying", nowPlaying);
            String playlistName;
            // The playlist name comes from playlistIdState, so a message-only takeover, which sets
            // that ID to null, reports no playlist.
            if ((Boolean) playing.getValue()) {
                LabelSpec currentPlaylist = null;
                List<LabelSpec> playlistValues = (List<LabelSpec>) playlists.getValue();
                String playingId = (String) playlistIdState.getValue();
                for (LabelSpec playlist : playlistValues) {
                    if (Intrinsics.areEqual(playlist.id, playingId)) {
                        currentPlaylist = playlist;
                        break;
                    }
                }
                LabelSpec playlist = currentPlaylist;
                playlistName = playlist == null ? null : playlist.name;
            } else {
                playlistName = null;
            }
            response.put("playlist", playlistName);
            Collection<String> scheduleActions;
            // Schedule-related actions also return every rule as JSON, the device's default time
            // zone ID and the current fallback playlist ID.
            scheduleActions = ArrayUtil.collectionOf(
                    new String[]{"schedules", "saveSchedule", "deleteSchedule", "setFallback"}
            );
            if (scheduleActions.contains(action)) {
                List<ScheduleRule> scheduleValues = (List<ScheduleRule>) schedules.getValue();
                String selectedFallbackId = (String) fallbackId.getValue();
                int schedulesCapacity = CollectionUtil.sizeOrDefault(scheduleValues);
                List<JSONObject> scheduleJsons = new ArrayList<>(schedulesCapacity);
                for (ScheduleRule rule : scheduleValues) {
                    scheduleJsons.add(ScheduleStore.toJson(rule));
                }
                response
                        .put("schedules", new JSONArray(scheduleJsons))
                        .put("zone", ZoneId.systemDefault().getId())
                        .put("fallbackId", selectedFallbackId);
            }
            // library adds each media item's ID, name and MIME type in map order. It also adds
            // each playlist, with its stored URI strings turned back into media IDs.
            if (action.equals("library")) {
                Iterable<MediaItem> allMedia = mediaById.values();
                int mediaCapacity = CollectionUtil.sizeOrDefault(allMedia);
                List<JSONObject> mediaJsons = new ArrayList<>(mediaCapacity);
                for (MediaItem item : allMedia) {
                    JSONObject itemJson = new JSONObject()
                            .put("id", item.uri.getLastPathSegment())
                            .put("name", item.name)
                            .put("mime", item.mime);
                    mediaJsons.add(itemJson);
                }
                response.put("media", new JSONArray(mediaJsons));
                List<LabelSpec> currentPlaylists = (List<LabelSpec>) playlists.getValue();
                int playlistCapacity = CollectionUtil.sizeOrDefault(currentPlaylists);
                List<JSONObject> playlistJsons = new ArrayList<>(playlistCapacity);
                for (LabelSpec playlist : currentPlaylists) {
                    JSONObject playlistJson = new JSONObject()
                            .put("id", playlist.id)
                            .put("name", playlist.name);
                    Iterable<String> itemUris = playlist.items;
                    int itemCapacity = CollectionUtil.sizeOrDefault(itemUris);
                    List<String> itemIds = new ArrayList<>(itemCapacity);
                    for (String uriString : itemUris) {
                        itemIds.add(Uri.parse(uriString).getLastPathSegment());
                    }
                    playlistJson.put("items", new JSONArray(itemIds));
                    playlistJsons.add(playlistJson);
                }
                response.put("playlists", new JSONArray(playlistJsons));
            }
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
