package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.FlowCollector

class AutoServiceTypeAsNullCollector(
    private val downstream: FlowCollector<ServiceType?>
) : FlowCollector<ServiceType?> {

    /**
     * An upstream null also stays null, so downstream cannot tell it from the automatic choice.
     */
    override suspend fun emit(value: ServiceType?) {
        // The automatic choice is passed on as no explicit service type.
        downstream.emit(if (value == ServiceType.auto) null else value)
    }
}
