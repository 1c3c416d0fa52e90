package unnamed

import kotlinx.coroutines.flow.first

/**
 * Watches the Xray tunnel.
 *
 * - checkLocalTunnel() waits for the first tunnel state and fails unless the permission was revoked
 * - onNetworkChanged() logs a change of network availability
 * - collectState() collects the connection state
 */
class TunnelStateMonitor(private val protocol: XrayProtocol) {

    suspend fun checkLocalTunnel() {
        val state = MappedFlow(protocol.backend.statsFlow, 10).first()
        if (state == TunnelState.PERMISSION_REVOKED) return
        Errors.fail(state, "Local tunnel failure: ")
    }

    suspend fun onNetworkChanged(networkAvailable: Boolean) {
        // %b renders the flag as "true" or "false".
        protocol.logger.log("ProtocolXray", "networkAvailabilityChanged %b".format(networkAvailable), true)
    }

    suspend fun collectState() {
        // Suspends until connectionState completes or the calling coroutine is cancelled.
        protocol.connectionState.collect(StateCollector(protocol, 27))
    }
}
