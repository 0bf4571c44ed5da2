// Stand-in for the UI toolkit's monotonic frame clock lookup: the context's clock, else one that paces frames 16 ms apart.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

object FrameClocks {
    interface Clock : CoroutineContext.Element {
        suspend fun <R> withFrame(onFrame: (Long) -> R): R

        override val key: CoroutineContext.Key<*> get() = Key

        companion object Key : CoroutineContext.Key<Clock>
    }

    private object Paced : Clock {
        override suspend fun <R> withFrame(onFrame: (Long) -> R): R {
            delay(16)
            return onFrame(System.nanoTime())
        }
    }

    @JvmStatic
    fun frameClockOf(context: CoroutineContext): Clock = context[Clock] ?: Paced
}
