/*
 * Converts each V2Ray traffic stats value with toConnectBytes and emits the result to the wrapped
 * collector, one for one.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectBytesMapCollector(
    private val collector: FlowCollector<VPNServiceInterface.ConnectBytes>,
) : FlowCollector<V2RayServiceManager.TrafficStats> {

    override suspend fun emit(value: V2RayServiceManager.TrafficStats) {
        collector.emit(value.toConnectBytes())
    }
}
