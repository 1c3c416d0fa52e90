/*
 * Flow that collects upstream through a collector chosen by caseId: values 0 to 5 wrap the
 * downstream collector in an OperatorCollector with a code per case, and any other value uses a
 * ForwardingCollector with 19.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TypedFlowCollector(
    private val upstream: SourceFlow,
    private val caseId: Byte
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Byte.toInt keeps the sign, so caseId -1 or 6 both reach the else branch, while 3 uses
        // code 25.
        when (caseId.toInt()) {
            0 -> upstream.collect(OperatorCollector(collector, 14))
            1 -> upstream.collect(OperatorCollector(collector, 16))
            2 -> upstream.collect(OperatorCollector(collector, 18))
            3 -> upstream.collect(OperatorCollector(collector, 25))
            4 -> upstream.collect(OperatorCollector(collector, 26))
            5 -> upstream.collect(OperatorCollector(collector, 28))
            else -> upstream.collect(ForwardingCollector(collector, 19))
        }
    }
}
