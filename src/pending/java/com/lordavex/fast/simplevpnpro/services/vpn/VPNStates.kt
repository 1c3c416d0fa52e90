/*
 * Holds the current VPN connection state, state text, remote IP, duration and byte counters in
 * state flows. These start at disconnected, "disconnected", an empty string, zero and all-zero
 * counters. Writers call the emit functions, and readers collect the public flows.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class VPNStates() {
    private val _connectState = MutableStateFlow(ConnectionState.disconnected)
    private val _connectStateText = MutableStateFlow("disconnected")
    private val _remoteIP = MutableStateFlow("")
    private val _connectDuration = MutableStateFlow(0L)
    private val _connectBytes = MutableStateFlow(VPNServiceInterface.ConnectBytes(0, 0, 0, 0))

    /**
     * These two expose the mutable flows themselves, so holders can also set them; the other three
     * are typed as read-only Flow.
     */
    val connectState = _connectState
    val connectStateText = _connectStateText
    val remoteIP: Flow<String> = _remoteIP
    val connectDuration: Flow<Long> = _connectDuration
    val connectBytes: Flow<VPNServiceInterface.ConnectBytes> = _connectBytes

    /**
     * StateFlow skips values equal to the current one, so emitting the same state again does not
     * notify collectors.
     */
    suspend fun emitConnectState(value: ConnectionState) {
        _connectState.emit(value)
    }

    suspend fun emitConnectStateText(value: String) {
        _connectStateText.emit(value)
    }

    suspend fun emitRemoteIP(value: String) {
        _remoteIP.emit(value)
    }

    suspend fun emitConnectDuration(value: Long) {
        _connectDuration.emit(value)
    }

    suspend fun emitConnectBytes(value: VPNServiceInterface.ConnectBytes) {
        _connectBytes.emit(value)
    }

}
