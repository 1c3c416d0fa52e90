/*
 * Maps each OpenVPN ConnectionStatus to the app's ConnectionState and passes it downstream. A
 * shared ref records whether the tunnel has reached connected, so later drops can be told apart
 * from plain disconnects.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import de.ixvetix.openvpn.core.ConnectionStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ProtocolOpenVPNStatusCollector(private val downstream: FlowCollector<ConnectionState>, private val lastState: Ref.ObjectRef<ConnectionState>, private val vpn: ProtocolOpenVPN) : FlowCollector<ConnectionStatus> {
    override suspend fun emit(value: ConnectionStatus) {
        val connectionState = when (value) {
            ConnectionStatus.LEVEL_CONNECTED -> {
                lastState.element = ConnectionState.connected
                ConnectionState.connected
            }
            // An auth failure is logged for analytics but reported downstream as connecting, not
            // as error.
            ConnectionStatus.LEVEL_AUTH_FAILED -> {
                vpn.logService.analyticLog(vpn.tag, "connect_vpn_auth_fail")
                ConnectionState.connecting
            }
            // Losing the network or connection after a connected state reads as error, and before
            // it as disconnected. For example, NOTCONNECTED at startup with lastState still
            // disconnected gives disconnected.
            ConnectionStatus.LEVEL_NONETWORK,
            ConnectionStatus.LEVEL_NOTCONNECTED -> {
                if (lastState.element == ConnectionState.connected) ConnectionState.error
                else ConnectionState.disconnected
            }
            ConnectionStatus.LEVEL_ERROR -> {
                ConnectionState.error
            }
            else -> {
                ConnectionState.connecting
            }
        }

        downstream.emit(connectionState)
    }
}
