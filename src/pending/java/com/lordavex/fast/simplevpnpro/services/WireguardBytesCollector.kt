/*
 * Forwards ConnectBytes values to the wrapped collector only while the adapter's service type is
 * wireguard or wireguardAltTun.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface.ConnectBytes
import kotlinx.coroutines.flow.FlowCollector

class WireguardBytesCollector(
    private val collector: FlowCollector<ConnectBytes>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<ConnectBytes> {
    override suspend fun emit(value: ConnectBytes) {
        // Both variants pass, and the type is read again for each value, so a switch applies to
        // the next emit.
        if (adapter.currentServiceTypeVal.value == ServiceType.wireguard || adapter.currentServiceTypeVal.value == ServiceType.wireguardAltTun)
            collector.emit(value)
    }
}
