/*
 * Wraps an upstream flow so each collect call collects the upstream through a new
 * SwitchingCollector holding the downstream collector and the shared transformer.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchingFlow(
    val upstream: Flow<Any?>,
    val transformer: SwitchingTransformer,
    val kind: Byte,
) : Flow<Any?> {
    // Forwards the upstream through a SwitchingCollector of the same kind
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any nonzero kind is passed on as 1.
        when (kind) {
            0.toByte() -> upstream.collect(SwitchingCollector(collector, transformer, 0))
            else -> upstream.collect(SwitchingCollector(collector, transformer, 1))
        }
    }
}
