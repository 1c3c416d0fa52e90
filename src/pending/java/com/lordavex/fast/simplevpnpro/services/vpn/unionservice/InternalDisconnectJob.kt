/*
 * Tears down a connection in a fixed order, emitting disconnecting, stopping the backend between
 * two job cancellations, then emitting disconnected.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.cancelAndJoin

internal suspend fun ProtocolXray.internalDisconnectJob(source: String) {
    logService.analyticLog(tag, "disconnect_started_from", source)
    editableState.emit(ConnectionState.disconnecting)
    // Join waits for the job to finish before stopBackend runs.
    disconnectIfNeedJob.cancelAndJoin()
    stopBackend()
    connectTracingJob.cancelAndJoin()
    editableState.emit(ConnectionState.disconnected)
    logService.analyticLog(tag, "disconnect_success")
}
