/*
 * Wraps an upstream flow so each of its collectors gets values with ServiceType.auto replaced by
 * null; all other values pass through unchanged.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoServiceTypeAsNullFlow(
    private val upstream: Flow<ServiceType?>
) : Flow<ServiceType?> {

    override suspend fun collect(collector: FlowCollector<ServiceType?>) {
        upstream.collect(AutoServiceTypeAsNullCollector(collector))
    }
}
