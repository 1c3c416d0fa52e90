/*
 * Logs each received connection state, then requests a reconnect through the operation channel on
 * error, and forwards every state other than disconnected to vpnStates.
 */
package com.lordavex.fast.simplevpnpro.services

import android.util.Log
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class ProtocolStateCollector(
    private val service: VPNConnectionService
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        Log.d(
            service.TAG,
            String.format("state received: %s", value.name)
        )
        // Returning here means disconnected is logged but never forwarded to vpnStates.
        if (value == ConnectionState.disconnected) return
        if (value == ConnectionState.error) {
            service.operationChannel.send("reconnect")
        } else {
            service.vpnStates.emitConnectState(value)
        }
    }
}
