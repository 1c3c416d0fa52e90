/*
 * Filters an upstream Boolean flow down to its false values; each collect call wraps the caller's
 * collector in a new FalseFilterCollector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FalseFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FalseFilterCollector(collector))
    }
}
