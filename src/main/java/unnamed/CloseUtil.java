package unnamed;

import android.net.Uri;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback transitions on the display's shared state, and the close-with-cause helper that
 * use-blocks compile to.
 */
public final class CloseUtil {
    /** Queues the playlist's media from the start, unpaused, and sets playing to play. */
    public static void playPlaylist(MutableState playlistIdState, MutableState queue, MutableState queueIndex,
            MutableState paused, MutableState playing, LabelSpec playlist, boolean play) {
        ArrayList<Uri> uris = new ArrayList<>(playlist.items.size());
        for (String item : playlist.items) uris.add(Uri.parse(item));
        playlistIdState.setValue(playlist.id);
        queue.setValue(uris);
        setQueueIndex(queueIndex, 0);
        setPaused(paused, false);
        setPlaying(playing, play);
    }

    public static void setQueueIndex(MutableState queueIndex, int index) {
        queueIndex.setValue(index);
    }

    public static void setPaused(MutableState paused, boolean value) {
        paused.setValue(value);
    }

    public static void setPlaying(MutableState playing, boolean value) {
        playing.setValue(value);
    }

    /**
     * Ends the takeover. When restoreState holds true the schedules are in charge: the playlist
     * that the rule in force (or else the fallback) names is played and its id kept in
     * restoreTarget, and nothing to play stops playback. Otherwise the playback saved when the
     * takeover started comes back.
     */
    public static void endTakeover(MutableState takeoverState, MutableState restoreState, MutableState playlists,
            MutableState schedules, MutableState fallbackId, MutableState restoreTarget, MutableState playlistIdState,
            MutableState queue, MutableState queueIndex, MutableState paused, MutableState playing) {
        Takeover takeover = (Takeover) takeoverState.getValue();
        if (takeover == null) return;
        takeoverState.setValue(null);
        if (!Boolean.TRUE.equals(restoreState.getValue())) {
            PlaybackSnapshot backup = takeover.backup;
            playlistIdState.setValue(backup.playlistId);
            queue.setValue(backup.queue);
            setQueueIndex(queueIndex, backup.index);
            setPaused(paused, backup.paused);
            setPlaying(playing, backup.playing);
            return;
        }
        LabelSpec scheduled = scheduledPlaylist((List<ScheduleRule>) schedules.getValue(), (String) fallbackId.getValue(),
                (List<LabelSpec>) playlists.getValue(), LocalDateTime.now());
        restoreTarget.setValue(scheduled == null ? null : scheduled.id);
        if (scheduled != null) {
            playPlaylist(playlistIdState, queue, queueIndex, paused, playing, scheduled, true);
        } else {
            setPlaying(playing, false);
            setPaused(paused, false);
        }
    }

    /**
     * The non-empty playlist of the enabled rule in force at now with the highest priority (the
     * first such rule on a tie), else the fallback playlist, else null. A rule is in force on its
     * dates (when set) and weekdays (all days when none), from its start time until before its end
     * time; an end at or before the start runs past midnight.
     */
    static LabelSpec scheduledPlaylist(List<ScheduleRule> rules, String fallbackId, List<LabelSpec> playlists, LocalDateTime now) {
        LabelSpec best = null;
        int bestPriority = Integer.MIN_VALUE;
        for (ScheduleRule rule : rules) {
            boolean afterStart = !now.toLocalTime().isBefore(rule.startTime);
            boolean beforeEnd = now.toLocalTime().isBefore(rule.endTime);
            boolean inTime = rule.endTime.isAfter(rule.startTime) ? afterStart && beforeEnd : afterStart || beforeEnd;
            boolean inDates = (rule.startDate == null || !now.toLocalDate().isBefore(rule.startDate))
                    && (rule.endDateInclusive == null || !now.toLocalDate().isAfter(rule.endDateInclusive));
            boolean onDay = rule.weekdays.isEmpty() || rule.weekdays.contains(now.getDayOfWeek());
            LabelSpec playlist = playable(playlists, rule.playlistId);
            if (rule.enabled && inTime && inDates && onDay && playlist != null && rule.priority > bestPriority) {
                best = playlist;
                bestPriority = rule.priority;
            }
        }
        return best != null ? best : playable(playlists, fallbackId);
    }

    private static LabelSpec playable(List<LabelSpec> playlists, String id) {
        for (LabelSpec playlist : playlists) {
            if (playlist.id.equals(id) && !playlist.items.isEmpty()) return playlist;
        }
        return null;
    }

    /** Closes the resource; a failure to close is added to the error that ended the block. */
    public static void closeFinally(java.io.Closeable resource, Throwable cause) throws java.io.IOException {
        if (resource == null) return;
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
