/*
 * Emits how far the received and transmitted totals have changed since the previous value, then
 * stores the new totals as the next baseline.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.flow.FlowCollector
import stats.TrafficStats

class DiffRxTxFlowCollector<T>(
    private val collector: FlowCollector<Pair<Long, Long>>,
    private val lastRx: LongRef,
    private val lastTx: LongRef
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val curStat = value as TrafficStats
        val curRx = curStat.totalRx()
        val curTx = curStat.totalTx()
        // With lastRx at 500 and totalRx at 800, rxDiff is 300. If the baselines are zero, the
        // first value reports its full totals.
        val rxDiff = curRx - lastRx.element
        val txDiff = curTx - lastTx.element
        // The baselines are updated before emit, so the next value is compared with this one even
        // if downstream throws.
        lastRx.element = curRx
        lastTx.element = curTx
        this.collector.emit(Pair(rxDiff, txDiff))
    }
}
