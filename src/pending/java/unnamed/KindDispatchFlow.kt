/*
 * Collects the upstream through a collector chosen by kind, each wrapping the downstream collector
 * with a fixed numeric argument.
 */
package unnamed

class KindDispatchFlow(
    val upstream: Mapper,
    val kind: Byte,
) : Flow3<Any?> {
    override suspend fun collect(collector: FlowCollector3<Any?>) {
        // Kinds outside 0 to 4 fall through to FlowCollector4.
        when (kind) {
            0 -> upstream.collect(SwitchFlowCollector(collector, 0))
            1 -> upstream.collect(SwitchFlowCollector(collector, 11))
            2 -> upstream.collect(SwitchFlowCollector(collector, 21))
            3 -> upstream.collect(MapFlowOperator(collector, 9))
            4 -> upstream.collect(MapFlowOperator(collector, 29))
            else -> upstream.collect(FlowCollector4(collector, 23))
        }
    }
}
