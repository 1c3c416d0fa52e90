package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * combine emits only once both flows have a value; first stops at the first true, so this
 * disconnects at most once per call.
 */
private suspend fun ProtocolOpenVPN.disconnectIfNeedBackendState() {
    // ждём, пока бэкенд не упадёт в ошибку или отключение при нашем состоянии connected
    combine(editableState, mServiceState) { myState, backendState ->
        myState == ConnectionState.connected &&
                (backendState == ConnectionState.error ||
                        backendState == ConnectionState.disconnected)
    }.first { return@first it }
    internalDisconnect("backend_state_monitor")
}
