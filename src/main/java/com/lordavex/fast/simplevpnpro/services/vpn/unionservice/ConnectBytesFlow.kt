/*
 * Turns an upstream flow of cumulative (rx, tx) byte pairs into ConnectBytes values by collecting
 * it through ConnectBytesFlowCollector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface.ConnectBytes
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectBytesFlow(
    private val upstream: Flow<Pair<Long, Long>>,
    private val lastRx: Ref.LongRef,
    private val lastTx: Ref.LongRef
) : Flow<ConnectBytes> {
    override suspend fun collect(collector: FlowCollector<ConnectBytes>) {
        // The shared refs keep the previous totals across separate collections.
        upstream.collect(
            ConnectBytesFlowCollector(collector, lastRx, lastTx)
        )
    }
}
