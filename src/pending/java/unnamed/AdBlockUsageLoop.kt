/*
 * Tracks how long a user has used the app and ends fullscreen ad blocking once a configured limit
 * is reached. `run` stamps the first start time once, then ticks each second. On each tick it adds
 * elapsed wall time to `used` while `active`, checks the foreground and elapsed minute limits, and
 * persists the state at most every five seconds. The ticking ends when the scope is cancelled or a
 * limit is reached, and the final usage is persisted in both cases.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class AdBlockUsageLoop(
    private val usageRef: AsyncResult,
    private val gate: UsageRecorder,
    private val scope: CoroutineScope,
    private val configRef: AsyncResult,
) {
    /**
     * Expects `usageRef` to hold a `UsageState` and `configRef` to hold a `ConfigLimits`, since
     * both are cast unchecked on every tick.
     */
    suspend fun run(active: Boolean) {
        val initial = usageRef.value as UsageState
        // A zero `started` means no start time yet, so it is stamped and persisted only once.
        if (initial.started == 0L) {
            val started = initial.copy(started = System.currentTimeMillis())
            usageRef.value = started
            gate.record(started)
        }
        val lastTick = LongCounter()
        lastTick.value = System.currentTimeMillis()
        var lastUsageRecord = lastTick.value
        try {
            while (scope.isActive) {
                accumulateUsage(active, usageRef, lastTick)
                val usageState = usageRef.value as UsageState
                val cfgState = configRef.value as ConfigLimits
                // Converts minutes to milliseconds, with negative limits clamped to zero. For
                // example, 30 minutes becomes 1,800,000, and a zero limit stops blocking on the
                // first tick.
                val foreground = maxOf(0, cfgState.foreground) * 60_000L
                val elapsed = maxOf(0, cfgState.elapsed) * 60_000L
                val sinceStart = maxOf(System.currentTimeMillis() - usageState.started, 0L)
                val shouldBlock = usageState.active && usageState.used < foreground && sinceStart < elapsed
                if (!shouldBlock) {
                    val foregroundLimitReached = usageState.used >= foreground
                    val reason = if (foregroundLimitReached) "foreground_timeout" else "elapsed_timeout"
                    // Integer division floors to whole minutes, so 1,830,000 ms of use reports 30.
                    val elapsedMinutes = if (foregroundLimitReached) usageState.used / 60_000L else maxOf(System.currentTimeMillis() - (usageRef.value as UsageState).started, 0L) / 60_000L
                    val thresholdMinutes = if (foregroundLimitReached) cfgState.foreground else cfgState.elapsed
                    val reasonLabel = if (foregroundLimitReached) "foreground" else "elapsed"
                    val detail = "New-user fullscreen ad blocking disabled: $elapsedMinutes minutes of $reasonLabel time reached; threshold: $thresholdMinutes minutes."
                    // After recording, the loop breaks, and the `finally` block still persists the
                    // final usage.
                    AdPolicyCoroutine.recordPremiumHistory(usageRef, gate, reason, detail)
                    break
                }
                // Persist the usage at most every five seconds while ticking.
                if (lastTick.value - lastUsageRecord >= 5_000L) {
                    gate.record(usageState)
                    lastUsageRecord = lastTick.value
                }
                delay(1_000)
            }
        } finally {
            // Persist the accumulated usage however the loop ends.
            accumulateUsage(active, usageRef, lastTick)
            // `NonCancellable` lets this suspending write complete even when the loop ended by
            // cancellation.
            withContext(NonCancellable + i07.e) { gate.record(usageRef.value as UsageState) }
        }
    }

    /**
     * While inactive, `lastTick` is not advanced, so the five-second persistence check never
     * passes. A backwards clock jump adds zero.
     */
    private fun accumulateUsage(active: Boolean, usageRef: AsyncResult, lastTick: LongCounter) {
        val now = System.currentTimeMillis()
        val usageState = usageRef.value as UsageState
        val updatedUsed = if (active) {
            val delta = (now - lastTick.value).coerceAtLeast(0L)
            lastTick.value = now
            usageState.used + delta
        } else {
            usageState.used
        }
        usageRef.value = usageState.copy(used = updatedUsed)
    }
}
