/*
 * Animates a swipe from the current drag offset to the position that a target anchor value maps
 * to, reporting the steps to a callback.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class SliderAnimationJob(
    private val host: SwipeState,
    private val animationSpec: Float,
    private val source: DataSource
) : suspend (SwipeDragScope, SwipeAnchors, SwipeValue) -> Unit {

    override suspend fun invoke(state: SwipeDragScope, target: SwipeAnchors, config: SwipeValue) {
        val s = state
        val distance = target.positionOf(config)
        // An unknown anchor position means there is nothing to animate.
        if (distance.isNaN()) return
        // Mutable holder shared with the callback; a NaN offset makes the animation start from 0.
        val current = Ref.FloatRef()
        current.element = if ((host.dragState.offset as FloatValueState).floatValue().isNaN()) {
            0.0f
        } else {
            (host.dragState.offset as FloatValueState).floatValue()
        }
        val callback = DragStepCallback(s, current, 1)
        SwipeAnimations.animate(current.element, distance, animationSpec, source, callback)
    }
}
