/*
 * Wraps upstream so that each collect passes through a MultiCaseCollector whose case number and
 * argument types depend on kind.
 */
package unnamed

class TransformingFlow(val upstream: Flow3, val source: Any?, val sink: Any?, val options: Any?, val kind: Byte) : Flow3 {

    /**
     * Kind 0 also requires upstream to be a ChannelFlow2; any kind other than 0 or 1 uses case 6.
     */
    override suspend fun collect(collector: FlowCollector2) = when (kind.toInt()) {
        0 -> (upstream as ChannelFlow2).collect(MultiCaseCollector(collector, source as InitState, sink as LongCounter, options as WireGuardBackend, 4))

        1 -> upstream.collect(MultiCaseCollector(collector, source as PaymentHandler, sink as SourceHandler, options as List<*>, 5))
        
        else -> upstream.collect(MultiCaseCollector(collector, source as ProviderBundle, sink as ArrayList<*>, options as List<*>, 6))
    }
}
