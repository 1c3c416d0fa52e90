/*
 * Animates the drag offset from its current value, or 0 when that is NaN, to the anchor position
 * of the target, using the given initial velocity and the animation spec from the drag settings. A
 * target with a NaN position starts no animation.
 */
package unnamed

import androidx.compose.animation.core.animate
import kotlin.jvm.internal.Ref

public class AnimateFloatLambda(
    val state: DragState,
    val initialVelocity: Float
) : suspend (OffsetDragScope, Anchors, Any?) -> Unit {

    override suspend fun invoke(scope: OffsetDragScope, anchors: Anchors, target: Any?) {
        val targetOffset = anchors.positionOf(target)
        if (!targetOffset.isNaN()) {
            // Seeded with the start value and shared with the callback.
            val previous = Ref.FloatRef()
            // Start from 0 when the current offset is NaN
            val start = if ((state.offsetState as FloatValueState).floatValue.isNaN()) {
                0.0f
            } else {
                (state.offsetState as FloatValueState).floatValue
            }
            previous.element = start
            val spec = ((state.settings as DragSettings).specHolder as SpecHolder).animationSpec
            val callback = DragToCallback(scope, previous, 0)
            animate(start, targetOffset, initialVelocity, spec, callback)
        }
    }

}
