/*
 * Exposes an upstream ConnectBytes flow that yields only values emitted while the adapter reports
 * openVPN or openVPNAltTun.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface.ConnectBytes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenVpnBytesFilter(
    private val upstream: Flow<ConnectBytes>,
    private val adapter: VPNServiceAdapter
) : Flow<ConnectBytes> {
    override suspend fun collect(collector: FlowCollector<ConnectBytes>) {
        // Each collect call gets a fresh OpenVpnBytesCollector around the caller's collector.
        upstream.collect(OpenVpnBytesCollector(collector, adapter))
    }
}
