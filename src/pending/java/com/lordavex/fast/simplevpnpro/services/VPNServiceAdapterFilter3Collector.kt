package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.FlowCollector

// Passes values on only while the adapter runs the shadowsocks service.
class VPNServiceAdapterFilter3Collector<T>(private val downstream: FlowCollector<T>, private val adapter: VPNServiceAdapter) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// The type is read for every value, so a switch applies at once; dropped values are lost.
		if (adapter.currentServiceTypeVal.value == VPNServiceAdapter.ServiceType.shadowsocks) {
			downstream.emit(value)
		}
	}
}
