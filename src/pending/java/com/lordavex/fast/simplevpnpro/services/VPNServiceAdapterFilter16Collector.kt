package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

// Passes values on only while the adapter runs the xray service.
class VPNServiceAdapterFilter16Collector<T>(private val downstream: FlowCollector<T>, private val adapter: VPNServiceAdapter) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// The type is read for every value, so a switch takes effect mid-stream; dropped values
		// are not replayed.
		if (adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.xray) {
			downstream.emit(value)
		}
	}
}
