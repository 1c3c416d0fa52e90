/*
 * While scope is active, polls V2Ray stats about once a second, sums uplink and downlink over
 * every tag, and writes a TrafficSnapshot into owner.connectionState.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.seconds

class TrafficStatsCollector(
    private val scope: CoroutineScope,
    private val owner: V2rayServiceManager
) {
    suspend operator fun invoke(tags: List<String>) {
        var lastTime = System.currentTimeMillis()
        while (scope.isActive) {
            val now = System.currentTimeMillis()
            // On the first pass this is close to zero, because lastTime was read just before the
            // loop; later passes cover about one second plus query time.
            val duration = now - lastTime

            val uplinkDelta = tags.sumOf {
                val v2rayPoint = owner.v2rayPoint
                v2rayPoint.queryStats(it, "uplink")
            }
            val downlinkDelta = tags.sumOf {
                val v2rayPoint = owner.v2rayPoint
                v2rayPoint.queryStats(it, "downlink")
            }
            // Gives cancellation and other coroutines a chance to run between querying and
            // publishing.
            yield()

            // The snapshot carries this interval's deltas; the totals keep growing across ticks.
            owner.connectionState.update { current ->
                TrafficSnapshot(downlinkDelta, uplinkDelta, duration).apply {
                    // For example, a previous total of 500 and a delta of 200 gives 700.
                    totalDownlink = current.totalDownlink + downlinkDelta
                    totalUplink = current.totalUplink + uplinkDelta
                }
            }
            // Setting lastTime to this tick's now makes the next duration span exactly the time
            // between the two reads.
            lastTime = now
            delay(1.seconds)
        }
    }
}
