/*
 * Reacts to a protocol's connection state by recording it in metrics and, when it is connected,
 * also forwarding it to the stats mediator.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.launch

private suspend fun VPNCommonService.handleProtocolState(protocolState: ConnectionState) {
    if (protocolState == ConnectionState.connected) {
        // The emit runs in its own coroutine on scope, so metrics.onStateChanged does not wait for
        // it and may run first.
        scope.launch {
            vpnStatsMediator.emitConnectState(protocolState)
        }
    }
    metrics.onStateChanged(protocolState)
}
