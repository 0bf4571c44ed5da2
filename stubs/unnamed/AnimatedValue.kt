// Stand-in for the UI toolkit's Animatable of a Dp: snapTo sets the value; animateTo steps it with the spec's easing through frames of the context's frame clock until the duration has passed.
package unnamed

class AnimatedValue(initial: Float) {
    var value: Float = initial
        private set

    /** The spec of the last animation; null after a snap. */
    var lastSpec: DurationSpec? = null
        private set

    fun snapTo(target: FloatBox) {
        value = target.value
        lastSpec = null
    }

    suspend fun animateTo(target: FloatBox, spec: DurationSpec) {
        lastSpec = spec
        val clock = FrameClocks.frameClockOf(kotlin.coroutines.coroutineContext)
        val start = value
        var startTime = Long.MIN_VALUE
        val total = (spec.delay + spec.durationMillis) * 1_000_000L
        do {
            val played = clock.withFrame { frameTime ->
                if (startTime == Long.MIN_VALUE) startTime = frameTime
                frameTime - startTime
            }
            val fraction = if (spec.durationMillis == 0) 1f
                else ((played - spec.delay * 1_000_000L).coerceAtLeast(0L) / (spec.durationMillis * 1e6f)).coerceAtMost(1f)
            value = start + (target.value - start) * spec.easing.transform(fraction)
        } while (played < total)
    }
}
