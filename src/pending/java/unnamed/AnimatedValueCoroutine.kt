/*
 * Retargets an animation and runs it to the end: a changed target notifies the view model, while
 * an unchanged target clears any pending animation and returns early if the current state already
 * matches.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun AnimatedValueCoroutine(
    coroutineScope: CoroutineScope,
    value: Any?,
    targetValue: Any?,
    animatedValueViewModel: AnimatedValueViewModel,
    animatable: AnimatableState,
    motionScale: Float
) {
    if (value != targetValue) {
        animatedValueViewModel.onTargetChanged()
    } else {
        animatedValueViewModel.pendingAnimation = null
        if (animatedValueViewModel.currentState.value == value) {
            return
        }
    }
    val boxedBoolean = targetValue == value
    // Only a new target resets the animatable, so the target and the target state both become
    // value and the play time restarts at 0.
    if (!boxedBoolean) {
        animatable.setTarget(value)
        animatable.setPlayTime(0.toLong())
        animatedValueViewModel.targetState.value = value
        animatable.setMotionScale(motionScale)
    }
    animatedValueViewModel.applyMotionScale(motionScale)
    if (animatedValueViewModel.animationClock.isRunning()) {
        coroutineScope.launch {
            AnimatedValueLaunchLambda(animatedValueViewModel = animatedValueViewModel, caseId = 22)
        }
    } else {
        animatedValueViewModel.lastFrameTime = Long.MIN_VALUE
    }
    animatedValueViewModel.runAnimation()
    animatedValueViewModel.finishAnimation()
}
