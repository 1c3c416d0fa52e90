/*
 * Adapts a collector of Longs so it can collect traffic stats, passing on only each value's
 * lastReceivedBytes.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager
import kotlinx.coroutines.flow.FlowCollector

private class ThrottlingStatsCollector(
    val downstream: FlowCollector<Long>
) : FlowCollector<V2RayServiceManager.TrafficStats> {

    override suspend fun emit(value: V2RayServiceManager.TrafficStats) {
        downstream.emit(value.lastReceivedBytes)
    }
}
