/*
 * Picks an animation spec from the pending and current interaction-state events, then animates or
 * snaps an AnimatedValue to the target.
 */
package unnamed

object TransitionSpecs {
    @JvmField
    val tweenSpec: DurationSpec

    @JvmField
    val springSpec: DurationSpec

    @JvmField
    val fadeSpec: DurationSpec

    /**
     * tweenSpec and fadeSpec share the value 120 but differ in curve, while springSpec and
     * fadeSpec share the cubic curve.
     */
    init {
        val curve = CubicEasing(0.4f, 0.6f, 1.0f)
        tweenSpec = DurationSpec(120, 0, EasingCurves.DEFAULT)
        springSpec = DurationSpec(150, 0, curve)
        fadeSpec = DurationSpec(120, 0, curve)
    }

    // A pending event picks the spec first; without a matching spec the value is snapped.
    @JvmStatic
    suspend fun runTransition(animatedValue: AnimatedValue, target: Float, current: StateEvent?, pending: StateEvent?) {
        var spec: DurationSpec? = null
        // A non-null pending event decides alone: if pending is some other StateEvent and current
        // is a PressState, spec stays null and the value snaps.
        if (pending != null) {
            val isPress = pending is PressState
            val pendingSpec = tweenSpec
            if (isPress || pending is HoldState || pending is FocusState || pending is DragState) {
                spec = pendingSpec
            }
        } else if (current != null) {
            val isPress = current is PressState
            val currentSpec = springSpec
            if (isPress || current is HoldState) {
                spec = currentSpec
            } else if (current is FocusState) {
                spec = fadeSpec
            } else if (current is DragState) {
                spec = currentSpec
            }
        }
        val targetValue = FloatBox(target)
        if (spec != null) {
            animatedValue.animateTo(targetValue, spec)
        } else {
            animatedValue.snapTo(targetValue)
        }
    }
}
