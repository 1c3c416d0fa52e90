package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

// Passes values on only while the adapter runs a WireGuard service.
class VPNServiceAdapterFilter6Collector<T>(private val downstream: FlowCollector<T>, private val adapter: VPNServiceAdapter) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// Either WireGuard type passes. The type is read for each value, so values skipped during
		// another type are lost.
		if (adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.wireguard || adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.wireguardAltTun) {
			downstream.emit(value)
		}
	}
}
