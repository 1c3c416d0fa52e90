/*
 * Emits a loading state, then runs SuspendTask3 case 2 (the active time package request) through
 * TimedRetry with a step of 5 and a 2000 ms limit, and emits the converted result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

class DelayedEmitter(
    private val source: QuasaViaBilling,
    private val tag: String,
    private val items: List<*>,
) {
    suspend fun invoke(collector: FlowCollector<GoogleOffersResult>) {
        collector.emit(Loading(null, null))
        val delayStep = 5
        val timeout = 2.seconds.inWholeMilliseconds
        val result = TimedRetry.execute(delayStep, timeout) { attempt: Int ->
            SuspendTask3(2, null, null, collector, source, tag, items).run(attempt)
        } as ResultHolder
        collector.emit(result.toResult())
        // A Failure is emitted to the collector first and only then rethrown.
        if (result is Failure) {
            throw result.exception
        }
    }
}
