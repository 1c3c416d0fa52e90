/*
 * Holds a WireGuard tunnel's connection status and traffic details as state flows for observers to
 * collect. The backend reports state changes through onStateChange, which maps them to
 * ConnectionState values. onConnectionInfoChange and setConnectState push further values by
 * launching coroutines on the injected scope and dispatcher. A DOWN state, or a call to
 * `constructor`, resets the remote IP, duration and byte counts to their starting values.
 */
package com.lordavex.fast.simplevpnpro.utils

import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WireguardTunnel(
    private val coroutineScope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : Tunnel {

    val connectState = MutableStateFlow(value = ConnectionState.disconnected)
    val connectStateText = MutableStateFlow(value = "disconnected")

    private val internalConnectStateFlow = MutableStateFlow(value = ConnectionState.disconnected)

    // Exposes connectState; internalConnectStateFlow is only written from within this class.
    val internalConnectState: MutableStateFlow<ConnectionState>
        get() = connectState

    val remoteIP = MutableStateFlow("")
    /**
     * StateFlow skips a value equal to the current one, so emitting the same duration again does
     * not notify collectors.
     */
    val connectDuration = MutableStateFlow(0L)
    val connectBytes = MutableStateFlow(VPNServiceInterface.ConnectBytes(0, 0, 0, 0))

    /**
     * The name is fixed, so every instance reports "wg0" to the backend.
     */
    override fun getName(): String {
        return "wg0"
    }

    fun onConnectionInfoChange(
        remoteIPstr: String,
        connDuration: Long,
        bytes: VPNServiceInterface.ConnectBytes,
    ) {
        // The three emits run one after another in a single coroutine, so a collector can briefly
        // see the new remote IP alongside the old duration or bytes.
        coroutineScope.launch(defaultDispatcher) {
            remoteIP.emit(value = remoteIPstr)
            connectDuration.emit(value = connDuration)
            connectBytes.emit(value = bytes)
        }
    }

    @Synchronized
    override fun onStateChange(newState: Tunnel.State) {
        // The coroutine starts undispatched, so the emits run inside the @Synchronized call and
        // keep the order of the calls.
        coroutineScope.launch(defaultDispatcher, start = CoroutineStart.UNDISPATCHED) {
            // UP and DOWN write connected and disconnected to connectState, while every other state
            // writes connecting to connectState.
            when (newState) {
                Tunnel.State.UP -> {
                    connectState.emit(value = ConnectionState.connected)
                }

                Tunnel.State.DOWN -> {
                    connectState.emit(value = ConnectionState.disconnected)
                    remoteIP.emit(value = "")
                    connectDuration.emit(value = 0L)
                    connectBytes.emit(value = VPNServiceInterface.ConnectBytes(0, 0, 0, 0))
                }

                else -> connectState.emit(value = ConnectionState.connecting)
            }
        }
    }

    /**
     * The emit runs asynchronously, so this state and one from onStateChange can each overwrite
     * the other, depending on which coroutine runs last.
     */
    fun setConnectState(state: ConnectionState) {
        coroutineScope.launch(defaultDispatcher) {
            connectState.emit(value = state)
        }
    }

    /**
     * This is a plain method, so the reset happens only when it is called, not when the object is
     * built.
     */
    fun `constructor`() {
        coroutineScope.launch(defaultDispatcher) {
            connectState.emit(value = ConnectionState.disconnected)
            internalConnectStateFlow.emit(value = ConnectionState.disconnected)
            remoteIP.emit(value = "")
            connectDuration.emit(value = 0)
            connectBytes.emit(value = VPNServiceInterface.ConnectBytes(0, 0, 0, 0))
        }
    }
}
