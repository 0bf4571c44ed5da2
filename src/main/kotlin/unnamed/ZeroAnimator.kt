/*
 * Drives a velocity toward zero frame by frame on the coroutine's frame clock, calling
 * stepCallback after each frame. The duration scale from the coroutine context decides whether
 * frames repeat or only one is run. A final step follows if velocity is not yet exactly zero.
 * Afterwards the frame time, value and running flag are reset.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimator(displayInfo: SpecFactory) {
    companion object {
        @JvmField
        val ZERO = FloatVector(0.0f)
    }

    val mutatorMutex = displayInfo.create(VectorConverters.FLOAT)
    var lastFrameTime = Long.MIN_VALUE
    var velocity = 0.0f; get() = field; set(v) { field = v }
    var value = ZERO
    var isRunning = false

    suspend fun animateToZero(target: AnimationTarget, stepCallback: ScheduleSpec) {
        if (this.isRunning) {
            Diagnostics.report("animateToZero called while previous animation is running")
        }
        // A missing DurationScale counts as 1.0, so frames repeat until the absolute velocity
        // drops below 0.01.
        val durationScale = coroutineContext[ContextKeys.DURATION_SCALE] as DurationScale?
        var scale: Float = durationScale?.scale() ?: 1.0f
        this.isRunning = true
        try {
            // With a zero scale only one frame step is run before snapping.
            do {
                if (abs(this.velocity) < 0.01f) {
                    break
                }
                val frameStep = ZeroingFrameStep(this, scale, target)
                FrameClocks.frameClockOf(coroutineContext).withFrame(frameStep)
                stepCallback.onStep()
            } while (scale != 0.0f)
            // The finishing frame runs only when velocity is not exactly zero, for example 0.005
            // left after the loop.
            if (!(abs(this.velocity) == 0.0f)) {
                val finishStep = MergedLambda(this, target, 13.toByte())
                FrameClocks.frameClockOf(coroutineContext).withFrame(finishStep)
                stepCallback.onStep()
            }
        } finally {
            // These are reset in finally, so a cancellation mid-frame still leaves the animator
            // idle for the next call.
            this.lastFrameTime = Long.MIN_VALUE
            this.value = ZERO
            this.isRunning = false
        }
    }
}
