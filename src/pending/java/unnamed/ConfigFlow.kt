/*
 * Wraps a source flow so that each collection routes its items through a new ConnectConfigEmitter.
 */
package unnamed

class ConfigFlow(
    private val source: CatchingFlow,
    private val cache: ConnectConfigRepository,
    private val options: RequestType,
    private val force: Boolean,
    private val key: String,
) : Flow3<Any?> {
    override suspend fun collect(collector: FlowCollector2<Any?>) {
        source.collect(ConnectConfigEmitter(collector, cache, options, force, key))
    }
}
