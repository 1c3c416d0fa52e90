/*
 * Exposes an upstream ConnectBytes flow that yields only values emitted while the adapter reports
 * wireguard or wireguardAltTun.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface.ConnectBytes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WireguardBytesFilter(
    private val upstream: Flow<ConnectBytes>,
    private val adapter: VPNServiceAdapter
) : Flow<ConnectBytes> {
    override suspend fun collect(collector: FlowCollector<ConnectBytes>) {
        // The filtering itself happens in WireguardBytesCollector.
        upstream.collect(WireguardBytesCollector(collector, adapter))
    }
}
