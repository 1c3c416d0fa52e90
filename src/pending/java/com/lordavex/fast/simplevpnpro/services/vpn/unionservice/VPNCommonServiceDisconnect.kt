/*
 * Stops the current VPN session: it announces connecting or disconnecting, cancels the previous
 * disconnect and the background jobs, swaps in stubProtocol, disconnects the old protocol, then
 * shows a matching notification and logs success. With isReconnect, reconnectIfNeedJob keeps
 * running and no disconnected state is emitted.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

private suspend fun VPNCommonService.runDisconnect(
    isReconnect: Boolean,
    prevDisconnectJob: Job,
) {
    if (isReconnect) {
        vpnStatsMediator.emitConnectState(ConnectionState.connecting)
    } else {
        vpnStatsMediator.emitConnectState(ConnectionState.disconnecting)
    }
    // cancelAndJoin waits for each job to finish, so none is still running when the protocol is
    // torn down.
    prevDisconnectJob.cancelAndJoin()
    connectJob.value.cancelAndJoin()
    disconnectIfNeedJob.cancelAndJoin()
    foregroundStatsJob.cancelAndJoin()
    resetConnectTriesJob.cancelAndJoin()
    emitConnectDurationJob.cancelAndJoin()
    emitConnectionQualityJob.cancelAndJoin()
    if (!isReconnect) {
        reconnectIfNeedJob.cancelAndJoin()
    }

    // The protocol is captured before it is replaced, so observers of currentProtocol see
    // stubProtocol while the old one disconnects.
    val disconnectingProtocol = currentProtocol.value
    currentProtocol.emit(stubProtocol)
    disconnectingProtocol.disconnect()

    if (isReconnect) {
        showReconnectNotification()
    } else if (!isDestroyed) {
        showAlwaysNotifyNotification()
        vpnStatsMediator.emitConnectState(ConnectionState.disconnected)
    }

    logService.analyticLog(tag, "disconnect_success")
}
