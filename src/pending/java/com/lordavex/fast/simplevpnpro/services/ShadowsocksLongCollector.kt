/*
 * Forwards Number values, as received, to the wrapped collector only while the adapter's service
 * type is shadowsocks, and drops values that arrive under any other type.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import kotlinx.coroutines.flow.FlowCollector

class ShadowsocksLongCollector(
    private val collector: FlowCollector<Number>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        value.toLong()
        if (adapter.currentServiceTypeVal.value == ServiceType.shadowsocks)
            collector.emit(value)
    }
}
