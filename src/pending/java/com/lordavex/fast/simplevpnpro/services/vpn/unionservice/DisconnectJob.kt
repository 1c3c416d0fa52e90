/*
 * Runs one disconnect of the given ProtocolWG, logging the caller-supplied source and moving the
 * shared state from disconnecting to disconnected. It first cancels and waits for
 * disconnectIfNeedJob and stops the tunnel mediator, then shuts down the backend and then the
 * tunnel, and finally clears the last port and cancels connect tracing.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.cancelAndJoin

class DisconnectJob(
    private val wg: ProtocolWG,
    private val source: String
) {

    suspend fun execute() = with(wg) {
        logService.analyticLog(tag, "disconnect_started_from", source)
        editableState.emit(ConnectionState.disconnecting)

        disconnectIfNeedJob.cancelAndJoin()
        tunnelMediator.stop()

        // Each shutdown runs in its own runCatching, so a failure is logged and the next step
        // still runs.
        runCatching {
            logService.analyticLog(tag, "disconnect_shutdownBackend")
            shutdownBackend()
        }.onFailure {
            logService.analyticLog(tag, "disconnect_failed", "shutdownBackend - ${it.message.toString()}")
        }
        runCatching {
            logService.analyticLog(tag, "disconnect_shutdownTun")
            shutdownTunnelWithDelay()
        }.onFailure {
            logService.analyticLog(tag, "disconnect_failed", "shutdownTunnel - ${it.message.toString()}")
        }

        lastConnectPort.value = null
        connectTracingJob.cancelAndJoin()
        // The state always ends as disconnected once the shutdown steps have run.
        editableState.emit(ConnectionState.disconnected)
        logService.analyticLog(tag, "disconnect_success")
    }
}
