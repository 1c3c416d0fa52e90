/*
 * Runs a task up to five times and calls afterRun after the first success. Retries wait 5, 10, 20
 * and then 40 seconds, and if every attempt fails the function returns without throwing.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlin.math.min

internal suspend inline fun runWithRetry(block: TaskSource, afterRun: MultiTaskRunner) {
    val maxRetries = 5
    var currentAttempt = 1
    var delayMillis = 5_000L
    val maxDelayMillis = 60_000L

    try {
        block.task().await()
        afterRun.invoke()
        return
    } catch (e: Exception) {
        while (currentAttempt != maxRetries) {
            delay(delayMillis)
            delayMillis = min(delayMillis shl 1, maxDelayMillis) // upper boundary

            if (currentAttempt == maxRetries) break
            currentAttempt++
            try { block.task().await(); afterRun.invoke(); return } catch (e: Exception) { }
        }
    }
}
