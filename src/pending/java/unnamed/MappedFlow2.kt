package unnamed

class MappedFlow2(
    private val source: Flow3<Any?>,
    private val transform: PaywallState,
    private val mode: Byte,
) : Flow3<Any?> {
    /**
     * A new wrapping collector is made on each collect.
     */
    override suspend fun collect(collector: FlowCollector2<Any?>) {
        // mode 0 uses the first collector variant, any other value the second
        when (mode.toInt()) {
            0 -> source.collect(TransformingCollector(collector, transform, 0))
            else -> source.collect(TransformingCollector(collector, transform, 1))
        }
    }
}
