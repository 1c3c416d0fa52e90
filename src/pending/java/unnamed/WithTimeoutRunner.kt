/*
 * Forwards values from a flow to a collector and applies the timeout to each wait for the next
 * value, not to the whole stream. Each round selects either a received value or a timeout, and the
 * loop repeats while the chosen handler returns true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlin.time.Duration

class WithTimeoutRunner(
    private val timeout: Duration,
    private val source: Flow<Any?>,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        collector: FlowCollector<Any?>,
    ) {
        if (timeout <= Duration.ZERO) throw TimeoutCancellationException("Timed out immediately", null)
        // A zero-capacity suspending buffer makes a rendezvous channel, so the producer cannot run
        // ahead of the collector.
        val values = source.buffer(0, BufferOverflow.SUSPEND).produceIn(scope)
        do {
            val received = select<Boolean> {
                values.onReceiveCatching(ReceiveHandler(collector, null))
                onTimeout(timeout, TimeoutHandler(timeout, null))
            }
        } while (received)
    }
}
