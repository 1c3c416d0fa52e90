/*
 * Forwards each value only when the adapter's service type reads xray at emit time; other values
 * are silently dropped, not queued.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

class XrayFilterCollector (
    private val collector: FlowCollector<String>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.xray) {
            collector.emit(value)
        }
    }
}
