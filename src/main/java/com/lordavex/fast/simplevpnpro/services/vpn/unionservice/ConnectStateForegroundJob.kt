/*
 * Copies each connection state from the service's stats mediator into its notifications,
 * suspending for as long as that flow keeps emitting.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope

private class ConnectStateForegroundJob(private val service: VPNCommonService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.vpnStatsMediator.connectState.collect { connectState ->
            service.notifications.updateState(connectState)
        }
    }
}
