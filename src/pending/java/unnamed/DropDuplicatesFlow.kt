/*
 * Cold flow that, on each collect, wraps the downstream collector in a DropDuplicatesCollector and
 * collects the source into it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DropDuplicatesFlow(
    val source: CombineFlow,
    val dropDuplicates: Boolean,
    val kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(DropDuplicatesCollector(collector, dropDuplicates, kind))
    }
}
