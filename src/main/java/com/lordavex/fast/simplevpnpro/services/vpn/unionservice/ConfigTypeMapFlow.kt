/*
 * A cold flow that turns upstream Boolean values into config type strings whenever it is
 * collected.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigTypeMapFlow(
    private val upstream: Flow<Boolean>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call runs its own upstream collection.
        upstream.collect(ConfigTypeMapCollector(collector))
    }
}
