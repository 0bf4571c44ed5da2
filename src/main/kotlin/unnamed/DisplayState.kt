/*
 * Holds the TV's shared state as MutableStates built from the playlist, schedule, playback and
 * startup stores, with one instance per application context. Remote commands get a
 * RemoteCommandHandler over these same states. snapshot packs the saved parts for a backup, and
 * take writes a restored backup to the stores and then into the states. The tasks in DisplayTasks
 * lock the instance around these calls.
 */
package unnamed

import android.content.Context
import android.net.Uri
import org.json.JSONObject

/**
 * The TV's state, one per application: the shared states that remote commands, backups and the
 * screens work on, loaded from the stores when it is made.
 */
class DisplayState private constructor(@JvmField val context: Context) {
    @JvmField val scheduler = ScheduleStore(context)
    @JvmField val takeoverState = MutableState(null)
    @JvmField val playlists = MutableState(PlaylistStorage.load(context))
    @JvmField val playlistIdState = MutableState(null)
    @JvmField val queue = MutableState(emptyList<Uri>())
    @JvmField val queueIndex = MutableState(0)
    @JvmField val paused = MutableState(false)
    @JvmField val playing = MutableState(false)
    @JvmField val restoreState = MutableState(false)
    @JvmField val schedules = MutableState(scheduler.loadRules())
    /**
     * Read directly from the schedule store's preferences under "fallback_playlist_id"; it is null
     * when that key was never written.
     */
    @JvmField val fallbackId = MutableState(scheduler.preferences.getString("fallback_playlist_id", null))
    @JvmField val restoreTarget = MutableState(null)
    @JvmField val settings = MutableState(loadPlayback(context))
    @JvmField val startup = MutableState(loadStartup(context))

    /**
     * This init runs after every property above is set, and it puts the stored media into
     * MediaUriStore's shared state.
     */
    init {
        MediaUriStore.mediaState.update(null, MediaUriStore.loadMedia(context))
    }

    /**
     * Each call makes a new handler over the same MutableState objects, so a command's changes
     * show on the screens. The startup state is not passed to the handler.
     */
    fun commandHandler() = RemoteCommandHandler(
        scheduler, context, takeoverState, playlists, playlistIdState, queue, queueIndex, paused, playing,
        restoreState, schedules, fallbackId, restoreTarget, settings,
    )

    @Suppress("UNCHECKED_CAST")
    fun snapshot() = EvnomexState(
        playlists.value as List<LabelSpec>, schedules.value as List<ScheduleRule>,
        settings.value as PlaybackSettings, startup.value as StartupSettings, fallbackId.value as String?,
    )

    /** Ends any takeover and stops playback. */
    fun stopPlayback() {
        takeoverState.value = null
        CloseUtil.setPlaying(playing, false)
        CloseUtil.setPaused(paused, false)
    }

    /** Saves [state] to the stores and shows it. */
    fun take(state: EvnomexState) {
        // The stores are written before any state changes, so if a save throws, for instance the
        // IllegalStateException from PlaylistStorage.save, the shown states keep their old values.
        PlaylistStorage.save(context, state.playlists)
        scheduler.saveRules(state.schedules)
        scheduler.setFallbackPlaylistId(state.fallback)
        savePlayback(context, state.playback)
        saveStartup(context, state.startup)
        playlists.value = state.playlists
        schedules.value = state.schedules
        fallbackId.value = state.fallback
        settings.value = state.playback
        startup.value = state.startup
    }

    companion object {
        /**
         * Read and written only in the synchronized get and current. get replaces the instance
         * when its application context differs from the caller's; current throws
         * IllegalStateException until get has run.
         */
        private var instance: DisplayState? = null

        /** The application's state, made from the stores on first use. */
        @JvmStatic
        @Synchronized
        fun get(context: Context): DisplayState =
            instance?.takeIf { it.context === context.applicationContext }
                ?: DisplayState(context.applicationContext).also { instance = it }

        /** The state made by [get]; the media server's calls that have no context use it. */
        @JvmStatic
        @Synchronized
        fun current(): DisplayState = checkNotNull(instance) { "The display is not ready." }

        /** Playback settings in preferences "evnomex_playback" under "settings", in the backup's "playback" form. */
        @JvmStatic
        fun loadPlayback(context: Context): PlaybackSettings =
            context.getSharedPreferences("evnomex_playback", Context.MODE_PRIVATE).getString("settings", null)
                ?.let { ComposeHelpers.parseSlideshowConfig(JSONObject(it)) } ?: PlaybackSettings()

        @JvmStatic
        fun savePlayback(context: Context, settings: PlaybackSettings) {
            // videoSpeed is stored as a double, and transition and framing are stored by their
            // enum names.
            val json = JSONObject().put("photoSeconds", settings.photoSeconds).put("videoSpeed", settings.videoSpeed.toDouble())
                .put("transition", settings.transition.name).put("framing", settings.framing.name)
                .put("loop", settings.loop).put("sound", settings.sound)
            context.getSharedPreferences("evnomex_playback", Context.MODE_PRIVATE).edit()
                .putString("settings", json.toString()).apply()
        }

        /** A missing or unknown mode name reads as Off. */
        @JvmStatic
        fun loadStartup(context: Context): StartupSettings {
            val prefs = context.getSharedPreferences("tv_startup", Context.MODE_PRIVATE)
            // Names are matched exactly, so a stored "off" in another case also reads as Off.
            val mode = Mode.entries.firstOrNull { it.name == prefs.getString("mode", null) } ?: Mode.Off
            return StartupSettings(mode, prefs.getString("playlist_id", null))
        }

        @JvmStatic
        fun saveStartup(context: Context, startup: StartupSettings) {
            // The keys "mode" and "playlist_id" must match the ones loadStartup reads.
            context.getSharedPreferences("tv_startup", Context.MODE_PRIVATE).edit()
                .putString("mode", startup.startupMode.name).putString("playlist_id", startup.startupPlaylist).apply()
        }
    }
}
