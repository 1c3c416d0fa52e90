/*
 * Forwards ConnectBytes values to the wrapped collector only while the adapter's current service
 * type is shadowsocks, and drops values that arrive under any other type.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface.ConnectBytes
import kotlinx.coroutines.flow.FlowCollector

class ShadowsocksBytesCollector(
    private val collector: FlowCollector<ConnectBytes>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<ConnectBytes> {
    override suspend fun emit(value: ConnectBytes) {
        if (adapter.currentServiceTypeVal.value == ServiceType.shadowsocks)
            collector.emit(value)
    }
}
