/*
 * Calls ScopeHelper.animateValue from 0f to targetValue with the given spec, passing a NodeKey2
 * that wraps updater and the invoke input.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec

class FloatAnimationCollector(
    private val targetValue: Float,
    private val animationSpec: AnimationSpec<Float>,
    private val updater: Updater
) {
    suspend operator fun invoke(input: Any) {
        ScopeHelper.animateValue(
            0f,
            targetValue,
            animationSpec,
            NodeKey2(updater, input, 21)
        )
    }
}
