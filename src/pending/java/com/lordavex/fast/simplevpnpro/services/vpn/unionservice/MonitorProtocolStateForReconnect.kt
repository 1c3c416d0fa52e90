/*
 * Triggers a reconnect each time the protocol state flow emits ConnectionState.error.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.filter

internal suspend fun VPNCommonService.monitorProtocolStateForReconnect() {
    protocolStateFlow
        .filter { it == ConnectionState.error }
        .collect {
            // reconnect runs inside collect, so later error states wait until it returns.
            reconnect("protocol_state_monitor")
        }
}
