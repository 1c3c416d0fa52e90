/*
 * Turns a stream of cumulative traffic totals into received and sent deltas. The LongRef baselines
 * are shared with each DiffRxTxFlowCollector, so they persist across collections and the caller
 * can seed them.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import stats.TrafficStats

class DiffRxTxFlow(
    private val upstream: Flow<TrafficStats?>,
    private val lastRx: LongRef,
    private val lastTx: LongRef
) : Flow<Pair<Long, Long>> {
    override suspend fun collect(collector: FlowCollector<Pair<Long, Long>>) {
        this.upstream.collect(
            DiffRxTxFlowCollector(
                collector,
                this.lastRx,
                this.lastTx
            )
        )
    }
}
