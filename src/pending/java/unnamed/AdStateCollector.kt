/*
 * Forwards into the collector a flow chosen by mode and the enabled flag. When enabled, mode 0
 * emits an ActionFlow and other modes wrap the result or list source. When disabled, mode 0 emits
 * the status source and other modes emit an ErrorResult or EmptyResult with empty strings.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AdStateCollector(private val source: HomeViewModel, private val mode: Byte) : suspend (FlowCollector<Any?>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, enabled: Boolean) {
        when (mode.toInt()) {
            0 -> if (enabled) collector.emitAll(ActionFlow(null, 5)) else collector.emitAll(source.sources.statusSource as SourceFlow)
            1 -> if (enabled) collector.emitAll(MappedSourceFlow(source.sources.resultSource as SourceFlow, source, 1)) else collector.emitAll(ActionFlow(ErrorResult(null, "", ""), 5))
            else -> if (enabled) collector.emitAll(MappedSourceFlow(source.sources.listSource as SourceFlow, source, 0)) else collector.emitAll(ActionFlow(EmptyResult(null, "", ""), 5))
        }
    }
}
