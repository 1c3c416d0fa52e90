/*
 * Filters a Boolean flow down to its true values and drops every false.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkAvailableFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An upstream that emits only false finishes without any downstream emissions.
        upstream.collect(NetworkAvailableFilterCollector(collector))
    }
}
