/*
 * Tears down the OpenVPN connection in a fixed order. It announces disconnecting, cancels and
 * waits for the helper jobs, resets tunnel data and stops the backend service. It then clears the
 * port and announces disconnected, logging the source that asked for the disconnect.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.cancelAndJoin

internal class ProtocolOpenVPNDisconnectJob(private val vpn: ProtocolOpenVPN, private val source: String) {
    suspend fun run() {
        vpn.logService.analyticLog(vpn.tag, "disconnect_started_from", source)
        vpn.editableState.emit(ConnectionState.disconnecting)

        // cancelAndJoin waits for each job to finish, so none of them is still running when the
        // tunnel data is reset.
        vpn.disconnectIfNeedJob.cancelAndJoin()
        vpn.createAndListenTunIfNeedJob.cancelAndJoin()
        vpn.pauseUnpauseJob.cancelAndJoin()
        vpn.connectTracingJob.cancelAndJoin()

        vpn.resetTunnelData()

        // A failing backend stop is only logged; the state still reaches disconnected afterwards.
        try {
            vpn.logService.analyticLog(vpn.tag, "disconnect_shutdownBackend")
            vpn.mService.value?.openvpnStopped()
            vpn.mService.value = null
        } catch (th: Throwable) {
            vpn.logService.analyticLog(vpn.tag, "disconnect_failed", "shutdownBackend - " + th.message)
        }

        vpn.currentPort.value = null
        vpn.editableState.emit(ConnectionState.disconnected)
        vpn.logService.analyticLog(vpn.tag, "disconnect_success")
    }
}
