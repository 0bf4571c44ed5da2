package unnamed

import android.net.Uri

/** What was playing when a takeover started, so that ending it can bring it back. */
class PlaybackSnapshot(
    @JvmField val playlistId: String?,
    @JvmField val queue: List<Uri>,
    @JvmField val index: Int,
    @JvmField val paused: Boolean,
    @JvmField val playing: Boolean,
)

/** A temporary takeover of the screen until [endsAt] (elapsed realtime), with an optional message. */
class Takeover(
    @JvmField val endsAt: Long,
    @JvmField val backup: PlaybackSnapshot,
    @JvmField val message: String?,
)
