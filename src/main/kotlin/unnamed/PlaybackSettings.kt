package unnamed

/** How the display plays a playlist: photo duration, video speed, transition, framing, looping and sound. */
data class PlaybackSettings @JvmOverloads constructor(
    @JvmField val photoSeconds: Int = 10,
    @JvmField val videoSpeed: Float = 1f,
    @JvmField val transition: Transition = Transition.Crossfade,
    @JvmField val framing: Framing = Framing.Fit,
    @JvmField val loop: Boolean = true,
    @JvmField val sound: Boolean = true,
)

enum class Transition { Crossfade, Cut }

enum class Framing { Fit, Fill }
