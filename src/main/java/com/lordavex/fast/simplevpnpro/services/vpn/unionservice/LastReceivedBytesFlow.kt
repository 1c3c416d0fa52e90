/*
 * Narrows a stream of traffic snapshots to their received-byte counter, one value per snapshot, in
 * order.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<V2RayServiceManager.TrafficStats>.lastReceivedBytes(): Flow<Long> {
    return map { it.lastReceivedBytes }
}
