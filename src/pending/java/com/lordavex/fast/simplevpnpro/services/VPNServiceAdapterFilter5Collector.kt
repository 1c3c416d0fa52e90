package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

// Passes values on only while the adapter runs an OpenVPN service.
class VPNServiceAdapterFilter5Collector<T>(private val downstream: FlowCollector<T>, private val adapter: VPNServiceAdapter) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// Either OpenVPN type passes. The type is read for each value, so values skipped during
		// another type are lost.
		if (adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.openVPN || adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.openVPNAltTun) {
			downstream.emit(value)
		}
	}
}
