/*
 * Collects upstream into a collector chosen by mode. Modes 0 and 1 use StatusResourceEmitter with
 * the same index, mode 2 uses ResourceForwardingCollector, and any other mode uses
 * StatusResourceEmitter index 2.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceTransformingFlow(private val upstream: ThrottleFlow<*>, private val mapper: ResourceProvider<*>, private val mode: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode.toInt()) {
            0 -> upstream.collect(StatusResourceEmitter(collector, mapper, 0))
            1 -> upstream.collect(StatusResourceEmitter(collector, mapper, 1))
            2 -> upstream.collect(ResourceForwardingCollector(collector, mapper))
            else -> upstream.collect(StatusResourceEmitter(collector, mapper, 2))
        }
    }
}
