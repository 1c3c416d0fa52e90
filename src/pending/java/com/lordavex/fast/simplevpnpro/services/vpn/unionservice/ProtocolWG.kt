package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.cancelAndJoinIfActive
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProtocolWG {

    private fun Flow<ConnectionState>.isConnected() = map { it == ConnectionState.connected }

    private suspend fun CoroutineScope.checkMonitorMode() {
        // IP checking takes precedence; static configs get no monitor at all.
        val mode = if (isServerSupportIpCheck && vConfigRepo.getConfig().first().useIpCheckAfter) {
            launchMonitorIpCheck()
            "ip_checker"
        } else if (!isStaticConfig) {
            launchMonitorTraffic()
            launchMonitorHandshake()
            "traffic_and_handshake"
        } else "none_isStatic"
        logService.analyticLog(tag, "wg_connection_monitor", mode)
    }

    private suspend fun awaitDisconnectThenInternalDisconnect() {
        // Suspends until the tunnel first reports disconnected.
        tunnelMediator.tunnelState.first { it == ConnectionState.disconnected }
        internalDisconnect("tunnelMediator")
    }

    private fun CoroutineScope.startDisconnectMonitoring() {
        launch { checkMonitorMode() }
        launch { awaitDisconnectThenInternalDisconnect() }
    }

    private suspend fun CoroutineScope.onDisconnectFlag(disconnect: Boolean, job: Job?): Job? {
        return if (disconnect) {
            // The monitors launch as children of the returned job, so cancelling that job stops
            // both.
            launch { startDisconnectMonitoring() }
        } else {
            // Waits for the old monitors to finish before returning that same job reference.
            job.cancelAndJoinIfActive()
            job
        }
    }

    private suspend fun disconnectFromWsTunnelCallback() {
        internalDisconnect("tunnelCallback")
    }
}
