/*
 * Runs an alternative tunnel over a list of connections and reports progress as ConnectionState
 * values on a producer channel. invoke builds a tunnel for connections[lastIndex] and starts it.
 * Each tunnel's listener maps state strings to states. On "disconnected" or "error" it stops the
 * tunnel, advances lastIndex and builds the next tunnel after a short delay. lastIndex and the
 * current-tunnel ref are shared by all listeners, and awaitClose stops whichever tunnel is current
 * when the flow ends.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.os.Bundle
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import de.ixvetix.openvpn.core.Connection
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.tunnel.TunnelLifecycle
import app.tunnel.TunnelRunner

class AltTunnelConnectFlow21(
private val vpn: ProtocolOpenVPN,
private val altTunValue: String,
private val lastIndex: Ref.IntRef,
private val connections: Array<out Connection>,
) {
private fun createTunnel(
        altTunValue: String,
        vpn: ProtocolOpenVPN,
        lastIndex: Ref.IntRef,
        scope: ProducerScope<ConnectionState>,
        currentTunnel: Ref.ObjectRef<TunnelLifecycle?>,
        connections: Array<out Connection>,
        connection: Connection
): TunnelLifecycle {
    // Set on the first failure event, before the retry is launched, so later events from the old
    // tunnel (an "error" followed by "disconnected") cannot start another retry.
    val isStopping = Ref.BooleanRef()
    val listener = fun(state: String, additional: String) {
        if (isStopping.element) return
        val bundle = Bundle()
        bundle.putString("state", state)
        // Removes the escape character from the detail text before it is logged.
        bundle.putString("additional", additional.replace("\u001B", "", false))
        vpn.logService.analyticLog(vpn.tag, "wstunnel_state", bundle)
        when (state) {
            "wait_connecting", "connecting" -> {
                scope.channel.trySend(ConnectionState.connecting)
            }
            "connected" -> {
                // Resetting to 0 means a later failure moves on to connections[1], not back to
                // index 0.
                lastIndex.element = 0
                scope.channel.trySend(ConnectionState.connected)
            }
            "disconnected", "error" -> {
                // Stop the current tunnel and retry with the next connection, or fail when none is left
                isStopping.element = true
                scope.launch {
                    currentTunnel.element?.stopProcess()
                    // With three connections and lastIndex 2, 3 > 2 holds, so the flow reports
                    // error and closes, which also ends awaitClose in invoke.
                    if (lastIndex.element + 1 > connections.lastIndex) {
                        vpn.logService.analyticLog(vpn.tag, "wstunnel_error_on", (lastIndex.element + 1).toString())
                        scope.trySend(ConnectionState.error)
                        scope.close()
                        return@launch
                    }
                    lastIndex.element += 1
                    vpn.logService.analyticLog(vpn.tag, "wstunnel_reconnect", (lastIndex.element + 1).toString())
                    scope.trySend(ConnectionState.connecting)

                    delay(500)
                    // The new tunnel gets its own listener and a fresh stopping flag.
                    currentTunnel.element = createTunnel(
                        altTunValue, vpn, lastIndex, scope, currentTunnel, connections, connections[lastIndex.element]
                    )
                    currentTunnel.element?.start()
                }
            }
        }
    }
    // Only the exact value "quic" selects mode 0.
    val mode = if (altTunValue == "quic") 0 else 1
    return TunnelRunner(vpn.appContext, connection.mServerName, "31130", "43874", listener, mode)
}

suspend operator fun invoke(scope: ProducerScope<ConnectionState>) {
    vpn.logService.analyticLog(vpn.tag, "connect_start_ws_tun", "connections: ${connections.size}")
    val currentTunnel = Ref.ObjectRef<TunnelLifecycle?>()
    currentTunnel.element = createTunnel(
        altTunValue, vpn, lastIndex, scope, currentTunnel, connections, connections[lastIndex.element]
    )
    currentTunnel.element?.start()

    // Suspends until the channel closes or collection is cancelled; reading the shared ref here
    // stops the latest tunnel, not the first.
    scope.awaitClose {
        vpn.logService.analyticLog(vpn.tag, "wstunnel", "stop_flow")
        currentTunnel.element?.stopProcess()
    }
}
}
