/*
 * Turns cumulative receive and transmit byte totals into per-emission deltas. Mode 0 reads the
 * totals from a pair, and mode 1 sums a counter map. The two LongCounter fields keep the previous
 * totals and are overwritten on every emission, so each rate is measured from the prior value. For
 * example, a last rx of 1000 and a current rx of 1500 give 500, while a current rx of 200 gives 0
 * and stores 200.
 */
package unnamed

class TransferRateEmitter(
    private val downstream: FlowCollector2,
    private val lastRxTotal: LongCounter,
    private val lastTxTotal: LongCounter,
    private val mode: Byte
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        if (mode.toInt() == 0) {
            val totals = value as Pair2
            val curRx = (totals.first as Number).toLong()
            val curTx = (totals.second as Number).toLong()
            val dRx = curRx - lastRxTotal.value
            val dTx = curTx - lastTxTotal.value
            // Negative deltas (e.g. after a counter reset) are reported as zero
            val rxRate = if (dRx < 0L) 0L else dRx
            val txRate = if (dTx < 0L) 0L else dTx
            lastRxTotal.value = curRx
            lastTxTotal.value = curTx
            downstream.emit(TransferSnapshot(curRx, curTx, rxRate, txRate))
        } else {
            val stats = value as ByteCountMap
            var curRx = 0L
            // Both loops walk the same values: first parts are summed as rx and second parts as
            // tx, and an empty map gives totals of 0.
            for (pair in stats.counters.values) {
                curRx += pair.first as Long
            }
            var curTx = 0L
            for (pair in stats.counters.values) {
                curTx += pair.second as Long
            }
            val dRx = curRx - lastRxTotal.value
            val dTx = curTx - lastTxTotal.value
            val rxRate = if (dRx < 0L) 0L else dRx
            val txRate = if (dTx < 0L) 0L else dTx
            lastRxTotal.value = curRx
            lastTxTotal.value = curTx
            downstream.emit(TransferSnapshot(curRx, curTx, rxRate, txRate))
        }
    }
}
