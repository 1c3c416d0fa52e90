/*
 * Converts each cumulative (rx, tx) pair into a ConnectBytes carrying both totals and the growth
 * since the previous pair, which is stored in the shared refs.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface.ConnectBytes
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ConnectBytesFlowCollector(
    private val downstream: FlowCollector<ConnectBytes>,
    private val lastRx: Ref.LongRef,
    private val lastTx: Ref.LongRef
) : FlowCollector<Pair<Long, Long>> {
    override suspend fun emit(value: Pair<Long, Long>) {
        var diffRx = value.first - lastRx.element
        var diffTx = value.second - lastTx.element

        // A drop in a total, such as 500 after 800, yields 0 rather than -300.
        if (diffRx < 0) diffRx = 0
        if (diffTx < 0) diffTx = 0

        lastRx.element = value.first
        lastTx.element = value.second

        downstream.emit(ConnectBytes(value.first, value.second, diffRx, diffTx))
    }
}
