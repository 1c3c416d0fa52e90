/*
 * Turns a flow of V2Ray traffic stats into a flow of ConnectBytes: each collect wraps the
 * downstream collector in ConnectBytesMapCollector and collects upstream through it.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectBytesMapFlow(
    private val upstream: Flow<V2RayServiceManager.TrafficStats>,
) : Flow<VPNServiceInterface.ConnectBytes> {

    override suspend fun collect(collector: FlowCollector<VPNServiceInterface.ConnectBytes>) {
        upstream.collect(ConnectBytesMapCollector(collector))
    }
}
