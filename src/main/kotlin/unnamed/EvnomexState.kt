package unnamed

/** A snapshot of the display's settings that a backup carries: playlists, schedules, playback, startup and fallback playlist id. */
data class EvnomexState(
    @JvmField val playlists: List<LabelSpec>,
    @JvmField val schedules: List<ScheduleRule>,
    @JvmField val playback: PlaybackSettings,
    @JvmField val startup: StartupSettings,
    @JvmField val fallback: String?,
)
