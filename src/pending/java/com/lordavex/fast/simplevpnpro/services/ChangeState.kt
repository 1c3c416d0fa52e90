/*
 * Maps a service-state report onto the connection state, skipping any emit that would overwrite a
 * connecting or connected state with a disconnect report.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import servicestate.ServiceState

internal suspend fun ShadowsocksService.changeState(state: ServiceState) {
    when (state) {
        // Connected is emitted only while remoteIPVal is empty; otherwise the report is ignored.
        ServiceState.Connected -> if(remoteIPVal=="") this.state.emit(ConnectionState.connected)
        ServiceState.Connecting -> this.state.emit(ConnectionState.connecting)
        // Example: with the current state connected, a Disconnecting report emits nothing, so
        // connected stays.
        ServiceState.Disconnecting -> if(this.state.value!=ConnectionState.connecting && this.state.value!=ConnectionState.connected && this.state.value!=ConnectionState.disconnected) this.state.emit(ConnectionState.disconnecting)
        else -> if(this.state.value!=ConnectionState.connecting && this.state.value!=ConnectionState.connected)this.state.emit(ConnectionState.disconnected)
    }
}
