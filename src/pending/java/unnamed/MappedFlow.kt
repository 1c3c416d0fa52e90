/*
 * Each collect wraps the collector in a ResultMapper with transform; kind 0 selects mode 0 and any
 * other kind selects mode 1.
 */
package unnamed

class MappedFlow(
    val upstream: SharedSource,
    val transform: ValueTransform,
    val kind: Byte,
) : Flow3<Any?> {
    override suspend fun collect(collector: FlowCollector2<Any?>) {
        val mapper = transform
        val source = upstream
        if (kind.toInt() == 0) {
            source.collect(ResultMapper(collector, mapper, 0))
        } else {
            source.collect(ResultMapper(collector, mapper, 1))
        }
    }
}
