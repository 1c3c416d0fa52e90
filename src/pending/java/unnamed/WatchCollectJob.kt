/*
 * run builds a PeriodGiftCollector from the sink, both callbacks and retainState. It then suspends
 * while collecting source.events with that collector.
 */
package unnamed

/** Передаёт поток источника в коллектор. */
internal class WatchCollectJob(
    private val source: WatchSource,
    private val onSuccess: AsyncResult,
    private val sink: WatchSink,
    private val onFailure: AsyncResult,
    private val retainState: Boolean,
) {
    suspend fun run() {
        val flow = source.events
        val collector = PeriodGiftCollector(
            sink,
            onSuccess,
            onFailure,
            retainState,
        )
        flow.collect(collector)
    }
}
