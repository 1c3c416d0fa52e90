/*
 * After an initial delay, repeatedly emits a no-connection RuleOutcome while the coroutine stays
 * active, waiting connSettings.interval between emissions, or 100 ms without settings.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

suspend fun connectivityPollFlow(collector: FlowCollector2<RuleOutcome>, delayMs: Long, enabled: Boolean, connSettings: NetworkInfo2?) {
    delay(delayMs)
    while (ActiveCoroutineCheck.isActive(coroutineContext)) {
        collector.emit(RuleOutcome(false, enabled, "No physical internet connection", EmptyState.EMPTY))
        delay(connSettings?.interval ?: 100L)
    }
}
