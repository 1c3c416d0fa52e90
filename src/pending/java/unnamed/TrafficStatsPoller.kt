/*
 * Samples the proxy traffic counters about once a second while the scope is active and publishes
 * each sample to the monitor's statsFlow. The monitor keeps the previous totals, so each delta is
 * the difference between consecutive samples.
 */
package unnamed

import io.github.weldelor.byedpi.core.TProxyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TrafficStatsPoller(val monitor: TrafficMonitor) {


    suspend fun poll(scope: CoroutineScope) {

        while (true) {
            if (!scope.isActive) return

            val stats = TProxyService.TProxyGetStats()

            // Indices 1 and 3 are the totals tracked for deltas; indices 0 and 2 are passed
            // through unchanged.
            val txBytes = stats[1]
            val rxBytes = stats[3]

            // Deltas stay 0 until a previous sample exists and never go negative.
            val dtx = if (monitor.lastTxBytes == 0L) 0L
                      else (txBytes - monitor.lastTxBytes).coerceAtLeast(0L)
            // A counter that reads 0 also resets the baseline to 0, so the delta on the next
            // sample is reported as 0.
            val drx = if (monitor.lastRxBytes == 0L) 0L
                      else (rxBytes - monitor.lastRxBytes).coerceAtLeast(0L)

            monitor.lastTxBytes = txBytes
            monitor.lastRxBytes = rxBytes

            monitor.statsFlow.emit(
                TrafficSnapshot(
                    txBytes,
                    rxBytes,
                    stats[0],
                    stats[2],
                    drx,
                    dtx,
                )
            )
            delay(1000)
        }
    }
}
