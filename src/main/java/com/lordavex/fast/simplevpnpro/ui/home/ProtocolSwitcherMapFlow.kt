/*
 * Exposes a nullable service-type flow as a non-null one. Each collect call collects the upstream
 * through ProtocolSwitcherMapCollector, which turns null into auto.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProtocolSwitcherMapFlow(
    private val upstream: Flow<ServiceType?>,
) : Flow<ServiceType> {
    override suspend fun collect(collector: FlowCollector<ServiceType>) {
        upstream.collect(ProtocolSwitcherMapCollector(collector))
    }
}
