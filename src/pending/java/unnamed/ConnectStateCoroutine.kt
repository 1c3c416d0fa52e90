/*
 * Suspend body with two modes chosen by kind. Kind 0 runs ConnectFlowCoroutine2 inside runScoped;
 * any other kind cancels the running animation and sets the value directly. Both paths end with
 * stateHolder.finish().
 */
package unnamed

internal class ConnectStateCoroutine(private val kind: Byte, private val viewModel: AnimatedValueViewModel, private val value: Any?, private val stateHolder: AnimatableState) {

    suspend fun invokeSuspend() {
        when (kind) {
            0.toByte() -> Checks.runScoped(ConnectFlowCoroutine2(viewModel, value, stateHolder, null))
            else -> {
                viewModel.cancelAnimation()
                val valueState = viewModel.valueState
                viewModel.lastFrameTime = Long.MIN_VALUE
                viewModel.setProgress(0.0f)
                // Compares against valueState before it is overwritten below: -4 if value equals
                // the target, -5 if it equals the previous value, otherwise -3. The target check
                // wins when both match.
                val fraction: Float = if (value == viewModel.targetState.value) {
                    -4.0f
                } else if (value == valueState.value) {
                    -5.0f
                } else {
                    -3.0f
                }
                stateHolder.snapTo(value)
                stateHolder.setVelocity(0L)
                valueState.value = value
                viewModel.setProgress(0.0f)
                viewModel.applyValue(value)
                stateHolder.setFraction(fraction)
                // Only -3, a value matching neither the target nor the previous value, waits here.
                if (fraction == -3.0f) {
                    viewModel.awaitIdle()
                }
            }
        }
        stateHolder.finish()
    }
}
