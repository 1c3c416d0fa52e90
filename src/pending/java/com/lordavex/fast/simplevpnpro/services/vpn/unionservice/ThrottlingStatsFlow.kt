/*
 * A Long flow of each upstream traffic stat's lastReceivedBytes, made by collecting the upstream
 * through a ThrottlingStatsCollector that wraps the downstream collector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ThrottlingStatsFlow(
    val upstream: Flow<V2RayServiceManager.TrafficStats>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(ThrottlingStatsCollector(collector))
    }
}
