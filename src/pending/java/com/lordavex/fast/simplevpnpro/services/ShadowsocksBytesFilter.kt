/*
 * Exposes an upstream ConnectBytes flow that yields only values emitted while the adapter reports
 * shadowsocks, by routing collection through ShadowsocksBytesCollector.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface.ConnectBytes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShadowsocksBytesFilter(
    private val upstream: Flow<ConnectBytes>,
    private val adapter: VPNServiceAdapter
) : Flow<ConnectBytes> {
    override suspend fun collect(collector: FlowCollector<ConnectBytes>) {
        upstream.collect(ShadowsocksBytesCollector(collector, adapter))
    }
}
