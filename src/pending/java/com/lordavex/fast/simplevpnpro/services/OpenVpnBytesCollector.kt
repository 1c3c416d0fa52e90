/*
 * Forwards ConnectBytes values to the wrapped collector only while the adapter's service type is
 * openVPN or openVPNAltTun.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface.ConnectBytes
import kotlinx.coroutines.flow.FlowCollector

class OpenVpnBytesCollector(
    private val collector: FlowCollector<ConnectBytes>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<ConnectBytes> {
    override suspend fun emit(value: ConnectBytes) {
        // The type is read on every emit, so switching services mid-stream changes what passes.
        if (adapter.currentServiceTypeVal.value == ServiceType.openVPN || adapter.currentServiceTypeVal.value == ServiceType.openVPNAltTun)
            collector.emit(value)
    }
}
