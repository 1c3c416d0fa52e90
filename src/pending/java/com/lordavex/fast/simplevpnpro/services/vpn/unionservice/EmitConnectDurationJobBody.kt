/*
 * Forwards the service's connection duration, in milliseconds, to its stats mediator for as long
 * as the duration flow keeps emitting.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private class EmitConnectDurationJobBody(private val service: VPNCommonService) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A newer duration cancels the previous block if that block is still suspended.
        service.connectDurationMillis.collectLatest { duration ->
            service.vpnStatsMediator.setConnectDuration(duration)
        }
    }
}
