/*
 * Passes the traffic figures from each protocol statistic to the service's notifications for as
 * long as that flow keeps emitting.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope

private class TrafficForegroundJob(private val service: VPNCommonService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the inDiff and outDiff fields of each statistic are used.
        service.protocolStatisticFlow.collect { byteState ->
            service.notifications.updateTraffic(byteState.inDiff, byteState.outDiff)
        }
    }
}
