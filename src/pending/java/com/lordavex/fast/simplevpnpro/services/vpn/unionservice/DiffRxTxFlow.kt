/*
 * Wraps an upstream HandshakeSample flow so that collecting it sends every sample through a
 * DiffRxTxCollector, which emits ConnectBytes to the caller.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import vpnbackend.HandshakeSample

internal class DiffRxTxFlow(
    private val upstream: Flow<HandshakeSample>,
    private val lastRx: Ref.LongRef,
    private val lastTx: Ref.LongRef,
) : Flow<VPNServiceInterface.ConnectBytes> {
    /**
     * Every collection shares the same two LongRefs, so a new collection continues from the totals
     * left by the last one.
     */
    override suspend fun collect(collector: FlowCollector<VPNServiceInterface.ConnectBytes>) {
        upstream.collect(
            DiffRxTxCollector(
                downstream = collector,
                lastRx = lastRx,
                lastTx = lastTx,
            )
        )
    }
}
