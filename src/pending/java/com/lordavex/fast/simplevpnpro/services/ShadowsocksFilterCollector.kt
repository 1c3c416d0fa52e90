/*
 * Forwards a value downstream only if the adapter reports shadowsocks at that moment; values that
 * arrive under another type are dropped, not buffered.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

class ShadowsocksFilterCollector (
    private val collector: FlowCollector<String>,
    private val adapter: VPNServiceAdapter
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.shadowsocks)
            collector.emit(value)
    }
}
