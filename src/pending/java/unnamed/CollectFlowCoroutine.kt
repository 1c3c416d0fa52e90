/*
 * Collects the given flow in one of three ways, chosen by flag: 0 and 1 send values to fixed
 * collectors, and any other value collects everything through FlowOperations.
 */
package unnamed

// The flag selects which of the merged coroutine bodies runs.
class CollectFlowCoroutine(
    private val flow: ValueFlow,
    private val flag: Byte
) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? {
        return when (flag.toInt()) {
            0 -> {
                flow.collect(PrimaryCollector)
                Unit
            }
            1 -> {
                flow.collect(SecondaryCollector)
                Unit
            }
            else -> FlowOperations.collectAll(flow)
        }
    }
}
