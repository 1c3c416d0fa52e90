/*
 * Wraps a downstream collector and replaces each null service type with ServiceType.auto, so
 * downstream never receives null.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.FlowCollector

internal class ProtocolSwitcherMapCollector(
    private val downstream: FlowCollector<ServiceType>,
) : FlowCollector<ServiceType?> {
    override suspend fun emit(value: ServiceType?) {
        downstream.emit(value ?: ServiceType.auto)
    }
}
