/*
 * Runs one target animation on an AnimatableValue and reports how it ended. run() seeds the
 * owner's velocity, target and running flag, then copies the current state into a separate
 * AnimState. animateFrames drives that copy through an AnimationFrameHandler, which shares a
 * BooleanBox flag with run().
 */
package unnamed

import java.util.concurrent.CancellationException

class PurchaseRetryAction(
    val owner: AnimatableValue,
    val initialVelocity: Any?,
    val animation: TargetAnimation,
    val startTime: Long,
    val block: (AnimatableValue) -> Unit
) {
    suspend fun run(): AnimationOutcome {
        return try {
            owner.state.velocity = owner.converter.toVector(initialVelocity)
            owner.targetState.value = animation.targetValue
            owner.runningState.value = true

            val current = owner.state

            val paginator = AnimState(
                current.converter,
                current.valueState.value,
                current.velocity.copyVector(),
                current.lastFrameTime,
                Long.MIN_VALUE,
                current.isRunning
            )

            val collector = BooleanBox()

            val collectByPage = AnimationFrameHandler(
                owner,
                paginator,
                block,
                collector
            )

            animateFrames(paginator, animation, startTime, collectByPage)

            // A set flag means the frame handler stopped at a bound; otherwise the animation ran
            // to completion.
            val endReason = if (collector.value) EndReason.BoundReached else EndReason.Finished
            owner.endAnimation()
            AnimationOutcome(paginator, endReason)
        } catch (e: CancellationException) {
            owner.endAnimation()
            throw e
        }
    }
}
