/*
 * Wraps each downstream collector in a ContextualCollector carrying the stored context, then
 * collects upstream through it.
 */
package unnamed

class ContextualFlow<T>(
    val upstream: CollectableFlow<T>,
    val context: CollectorAction
) : CollectableFlow<T> {
    override suspend fun collect(collector: FlowValueCollector<T>) {
        this.upstream.collect(ContextualCollector(collector, this.context))
        ComposeSessionUtils.unreachable()
    }
}
