package unnamed

/** What the TV plays when it starts: nothing, or a fixed playlist. */
enum class Mode {
    Off, Fixed;

    companion object {
        @JvmField
        val ENTRIES = entries
    }
}

/** The TV's startup mode and, for Fixed, its playlist id; kept in preferences "tv_startup" as "mode" and "playlist_id". */
data class StartupSettings(
    @JvmField val startupMode: Mode,
    @JvmField val startupPlaylist: String?,
)
