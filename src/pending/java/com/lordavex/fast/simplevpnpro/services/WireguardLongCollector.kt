/*
 * Forwards Number values, as received, to the wrapped collector only while the adapter's service
 * type is wireguard or wireguardAltTun, and drops the others.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import kotlinx.coroutines.flow.FlowCollector

class WireguardLongCollector(
    private val collector: FlowCollector<Number>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        value.toLong()
        if (adapter.currentServiceTypeVal.value == ServiceType.wireguard || adapter.currentServiceTypeVal.value == ServiceType.wireguardAltTun)
            collector.emit(value)
    }
}
