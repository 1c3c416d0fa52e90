package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

/**
 * Background loop that repeatedly runs the IP check while the coroutine is active.
 *
 * Behavior:
 * - Chooses interval: 178 s in test mode; else monitorIntervalSeconds when provided, otherwise the
 *   interval from the first value of the config flow.
 * - Calls delayedIpCheck(intervalMs) and stores the interval in seconds in monitorIntervalSec.
 * - If the check fails while the scope is active → disconnectInternal("MonitorTraffic", false).
 * - Waits one second before the next round.
 */
private suspend fun TrafficMonitorCoroutine(
    wireGuardBackend: WireGuardBackend,
    monitorIntervalSeconds: Int?,
    coroutineScope: CoroutineScope
) {
    while (coroutineContext.isActive) {
        // Choose check interval (test mode → 178; else monitorIntervalSeconds; else first config value)
        val intervalSeconds = if (wireGuardBackend.settings.testMode.isEnabled()) {
            178
        } else {
            // The config flow is read afresh each round, so a changed interval takes effect on the
            // next round.
            monitorIntervalSeconds
                ?: wireGuardBackend.configProvider.configFlow.first().trafficCheckInterval
        }
        // Converting to Long keeps large intervals from overflowing Int, e.g. 178 becomes 178000
        // ms.
        val ipCheckMs = intervalSeconds * 1000L

        val checkPassed = wireGuardBackend.delayedIpCheck(ipCheckMs)
        // This is set after the check, so it holds the interval of the round just finished.
        wireGuardBackend.monitorIntervalSec = intervalSeconds

        // A failed check after the scope was cancelled does not disconnect.
        if (coroutineScope.isActive && !checkPassed) {
            wireGuardBackend.disconnectInternal("MonitorTraffic", shortenMode = false)
        }

        // This pause bounds the loop rate even when the check returns at once.
        delay(1000L)
    }
}
