package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * Animates [value] to zero one frame at a time.
 */
internal class ZeroAnimator(spec: AnimationSpec) {
    private val mutex = spec.createAnimator(AnimationDefaults.firstPair)
    var lastTime: Long = Long.MIN_VALUE
    var state: AnimationValue = zero
    var isRunning: Boolean = false
    var value: Float = 0f

    /**
     * Steps [value] toward zero, one frame per step, calling [runner] after each frame, until it
     * is below 0.01 in magnitude. With a zero scale factor only one step is taken. If [value] is
     * then not exactly zero, one last frame is run. Reports an error if an animation is already
     * running, and resets the animation state when done.
     */
    suspend fun animateToZero(callSite: ClassificationCallback, runner: MultiTaskRunner) {
        val jobContext = coroutineContext
        val scale = jobContext[WebViewBridge.key] as AnimationScale?
        val scaleFactor = scale?.scale() ?: 1f
        // A second call is only reported, not stopped; it goes on and shares the same fields.
        if (isRunning) {
            Tracer.error("animateToZero called while previous animation is running")
        }
        isRunning = true
        try {
            while (abs(value) >= 0.01f) {
                val runnable = AnimationStep(this, scaleFactor, callSite)
                jobContext.forContext().execute(runnable)
                runner.invoke()

                if (scaleFactor == 0f) {
                    break
                }
            }

            // The loop stops below 0.01, or after one step at zero scale, so a small nonzero
            // remainder can be left for this frame.
            if (abs(value) != 0f) {
                val finalRunnable = BeaconRequestData(this, callSite, 0b00011001)
                jobContext.forContext().execute(finalRunnable)
                runner.invoke()
            }
        } finally {
            // In finally so that cancellation or an error still clears isRunning and the timing
            // state for the next call.
            this.lastTime = Long.MIN_VALUE
            this.state = zero
            isRunning = false
        }
    }


    private companion object {
        private val zero = AnimationValue(0f)
    }
}
