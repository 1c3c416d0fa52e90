/*
 * Forwards Number values, as received, to the wrapped collector only while the adapter's service
 * type is xray, and drops values that arrive under other types.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import kotlinx.coroutines.flow.FlowCollector

class XrayLongCollector(
    private val collector: FlowCollector<Number>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        value.toLong()
        if (adapter.currentServiceTypeVal.value == ServiceType.xray)
            collector.emit(value)
    }
}
