/*
 * Suspends a flow collector for a delay that grows with runAttemptCount, then reports whether to
 * retry.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min
import kotlin.math.pow

internal suspend fun FlowCollector<*>.backoffForUnfinishedWork(throwable: Throwable, runAttemptCount: Long): Boolean {
    // Cancellation returns false at once, with no delay.
    if (throwable is CancellationException) {
        return false
    }

    // Exponential: a runAttemptCount of 3 gives a factor of 8.
    val attemptCountFactor = 2.0.pow(runAttemptCount.toDouble()).toInt()
    // Capped at 6 hours
    val minWorkMillis = minOf(attemptCountFactor.minutesToMillis(), 21_600_000L)
    delay(minWorkMillis)

    return true
}

internal suspend fun FlowCollector<*>.checkUnfinishedWork(throwable: Throwable, runAttemptCount: Long): Boolean {
    Logger.get().d(WorkConstants.LOG_TAG, "Cannot check for unfinished work", throwable)
    // Linear: attempt 4 waits 120_000 ms unless MAX_DELAY_MILLIS is lower.
    val pauseBeforeNextEnqueue = min(runAttemptCount * 30_000L, WorkConstants.MAX_DELAY_MILLIS)
    delay(pauseBeforeNextEnqueue)

    return true
}
