package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.cancelAndJoinIfActive
import com.lordavex.common.createTrace
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private fun V2RayServiceManager.TrafficStats.toConnectBytes(): VPNServiceInterface.ConnectBytes =
    VPNServiceInterface.ConnectBytes(
        totalInBytes,
        totalOutBytes,
        lastReceivedBytes,
        lastSentBytes
    )

class ProtocolXray : ProtocolXrayFull() {
    private var connectTrace: Trace? = null
    private val isConnectedFlow = connectionState.map { it == ConnectionState.connected }
    private val connectBytes = trafficStats.map { it.toConnectBytes() }

    // Measures how long a connection lasts with a performance trace.
    fun startConnectTracingJob(scope: CoroutineScope) = scope.launch {
        connectionState.collect { value ->
            when (value) {
                ConnectionState.connected -> {
                    // Only the first connected value opens a trace, so repeated connected values
                    // don't restart the timer.
                    if (connectTrace == null) {
                        connectTrace = createTrace("app_xr_connect_duration").also {
                            it.start()
                        }
                    }
                }
                // Connecting and other states fall through and leave the trace running; it ends
                // only on disconnect or error.
                ConnectionState.disconnected, ConnectionState.error -> {
                    connectTrace?.stop()
                    connectTrace = null
                }
                else -> {}
            }
        }
    }

    // Runs the connection monitors only while the tunnel is connected.
    fun startDisconnectIfNeedJob(scope: CoroutineScope) = scope.launch {
        var job: Job? = null
        // True launches the monitors; any other state cancels them and waits for them to finish
        // before the next value is handled.
        connectionState.map { it == ConnectionState.connected }.collect {
            if (it) {
                job = launch {
                    logService.analyticLog(tag, "launching_monitors")
                    // Each monitor gets this child job's scope, so cancelling job stops all four
                    // together.
                    launchMonitorTraffic(this)
                    launchIPCheckerIfNeed(this)
                    launchThrottlingChecker(this)
                    launchReconnectWhenNetworkUnavailable(this)
                }
            } else {
                job.cancelAndJoinIfActive()
            }
        }
    }
}
