package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

class OpenVpnFilterCollector (
    private val collector: FlowCollector<Long>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // Both OpenVPN variants pass, so switching between them does not silence this flow.
        if ((adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.openVPN) || (adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.openVPNAltTun)) {
            collector.emit(value)
        }
    }
}
