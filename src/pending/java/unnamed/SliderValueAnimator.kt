/*
 * Builds a coroutine block that moves the slider state to target. Without anchors it snaps there;
 * otherwise it animates with a spec picked from the current value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun animateSliderValue(
    state: DimensionAnimatable,
    target: Dimension,
    anchorsExist: Boolean,
    valueRange: DimensionRange,
    thresholdActions: MotionSpec
): suspend CoroutineScope.() -> Unit = {
    val current = state.valueState.value
    if (current != target) {
        if (!anchorsExist) {
            state.snapTo(target)
        } else {
            val latest = state.valueState.value
            var spec: MotionSpec? = null
            if (latest == Dimension(0f)) {
                spec = TimedMotionSpec(0L)
            } else if (latest == valueRange.end) {
                spec = DefaultMotionSpec()
            } else if (latest == Dimension(0f)) {
                // never reached: the first branch already matches zero
                spec = AlternateMotionSpec()
            }
            // A value that is neither zero nor the range end passes a null spec.
            DimensionAnimations.animateTo(state, target, spec, thresholdActions)
        }
    }
}
