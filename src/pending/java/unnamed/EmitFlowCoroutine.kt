/*
 * Emits one value built from the latest combined arguments. Kinds 0 and 1 share the boolean rule,
 * and any other kind selects a CombinedState.
 */
package unnamed

internal class EmitFlowCoroutine(private val kind: Byte) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(collector: FlowCollector2<*>, arguments: Array<*>) {
        when (kind) {
            0.toByte(), 1.toByte() -> runPair(collector as FlowCollector2<Boolean>, arguments as Array<Boolean>)
            else -> runFirstDifferent(collector as FlowCollector2<CombinedState>, arguments as Array<CombinedState>)
        }
    }

    suspend fun runPair(collector: FlowCollector2<Boolean>, arguments: Array<Boolean>) {
        // Example: [true, false] gives true and [true, true] gives false. Fewer than two elements
        // throws.
        val result = arguments[0] && !arguments[1]
        collector.emit(result)
    }

    suspend fun runFirstDifferent(collector: FlowCollector2<CombinedState>, arguments: Array<CombinedState>) {
        val fallback = StateDefaults.DEFAULT
        // Falls back to DEFAULT when every element equals it or the array is empty.
        val firstDifferent = arguments.firstOrNull { it != fallback }
        collector.emit(firstDifferent ?: fallback)
    }
}
