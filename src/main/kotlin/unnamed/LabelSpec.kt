package unnamed

/** A playlist on the display: its id, name and the URIs of its media, in play order. */
data class LabelSpec(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val items: List<String>,
)
