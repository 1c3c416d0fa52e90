package unnamed

/**
 * Adapter that wraps a [Flow3] and picks the collector wrapper based on a kind token.
 *
 * @param upstream The source [Flow3] to collect from.
 * @param kind A token used to select the wrapping collector.
 */
internal class CollectorAdapter(
  private val upstream: Flow3,
  private val kind: Byte,
) : Flow3 {
  override suspend fun collect(collector: FlowCollector2) {
    // Each token picks a wrapper with its own fixed argument; every token above 6 shares the last
    // branch.
    when (kind) {
      0.toByte() -> upstream.collect(FlowCollector4(collector, 29))
      1.toByte() -> upstream.collect(VpnFilterMapper(collector, 1))
      2.toByte() -> upstream.collect(VpnFilterMapper(collector, 3))
      3.toByte() -> upstream.collect(VpnFilterMapper(collector, 5))
      4.toByte() -> upstream.collect(VpnFilterMapper(collector, 10))
      5.toByte() -> upstream.collect(VpnFilterMapper(collector, 11))
      6.toByte() -> upstream.collect(VpnFilterMapper(collector, 12))
      else -> upstream.collect(VpnFilterMapper(collector, 18))
    }
  }
}
