/*
 * Turns each HandshakeSample into ConnectBytes by summing received and sent bytes over every peer,
 * and keeps the previous totals in shared LongRefs so that each sample's delta comes from them.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import vpnbackend.HandshakeSample

internal class DiffRxTxCollector(
    private val downstream: FlowCollector<VPNServiceInterface.ConnectBytes>,
    private val lastRx: Ref.LongRef,
    private val lastTx: Ref.LongRef,
) : FlowCollector<HandshakeSample> {
    override suspend fun emit(value: HandshakeSample) {
        val wgRx = value.peerTraffic.values.sumOf { it.first }
        val wgTx = value.peerTraffic.values.sumOf { it.second }
        // If a counter drops, the delta is clamped to 0: totals of 500 after 800 give 0, not -300.
        // The new total still becomes the baseline.
        val deltaRx = (wgRx - lastRx.element).coerceAtLeast(0)
        val deltaTx = (wgTx - lastTx.element).coerceAtLeast(0)
        lastRx.element = wgRx
        lastTx.element = wgTx
        downstream.emit(VPNServiceInterface.ConnectBytes(wgRx, wgTx, deltaRx, deltaTx))
    }
}
