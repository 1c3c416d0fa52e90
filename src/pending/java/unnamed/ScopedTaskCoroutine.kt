/*
 * Runs a ProbeTarget on the controller's default dispatcher while the controller is marked active,
 * then completes its state. A cancellation is kept so that the finally block can pass it to finish
 * before the exception is rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class ScopedTaskCoroutine(
    val controller: TaskController,
    val policy: ZeroAnimator,
    val callback: ResumableCallback,
    val timeoutMillis: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read once before the run, so the same object is both completed and
        // finished.
        val completionState = controller.state
        val job = CommonUtils.jobOf(scope.coroutineContext)
        var cancellation: CancellationException? = null
        try {
            controller.active = true

            val probeTarget = ProbeTarget(
                policy,
                controller,
                callback,
                timeoutMillis,
                job,
                null
            )

            controller.dispatcher.run(DispatcherType.Default, probeTarget)

            completionState.complete()
        } catch (e: CancellationException) {
            cancellation = e
            throw e
        } finally {
            // Pending requests are released with the cancellation cause, or with null on success or other failures
            controller.active = false
            completionState.finish(cancellation)
            // running is cleared last, after pending requests are released.
            controller.running = false
        }
    }
}
