/*
 * Turns WireGuard tunnel callbacks into Kotlin state flows that other code collects. Tunnel state
 * changes come in through the StateListener callback and set the connection state. Any state other
 * than CONNECTED also resets the remote IP, duration and byte flows. Separate calls push
 * connection info or set the state directly, and each update is emitted from a coroutine on the
 * injected scope and default dispatcher.
 */
package com.lordavex.fast.simplevpnpro.utils

import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import vd.ServiceState
import vd.StateListener

class WireguardInfoMediator(
    private val coroutineScope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : StateListener {

    private val _connectState = MutableStateFlow(ConnectionState.disconnected)
    private val internalConnectState = MutableStateFlow(ConnectionState.disconnected)

    /**
     * Exposed as a MutableStateFlow, so callers can write it directly as well as through
     * setConnectState.
     */
    val connectState: MutableStateFlow<ConnectionState> by ::_connectState

    private val _remoteIP = MutableStateFlow("")
    val remoteIP: Flow<String> by ::_remoteIP

    private val _connectDuration = MutableStateFlow(0L)
    val connectDuration: Flow<Long> by ::_connectDuration

    private val _connectBytes =
        MutableStateFlow(VPNServiceInterface.ConnectBytes(0L, 0L, 0L, 0L))
    val connectBytes: Flow<VPNServiceInterface.ConnectBytes> by ::_connectBytes

    fun onConnectionInfoChange(
        remoteIPstr: String?,
        connDuration: Long?,
        bytes: VPNServiceInterface.ConnectBytes?
    ) {
        // This launch is dispatched, so the emits run later on the default dispatcher, not inside
        // the caller's call.
        coroutineScope.launch(defaultDispatcher) {
            // Null arguments are skipped, so a partial update keeps the last value of the other
            // flows.
            remoteIPstr?.let {
                _remoteIP.emit(it)
            }

            connDuration?.let {
                _connectDuration.emit(it)
            }

            bytes?.let {
                _connectBytes.emit(it)
            }
        }
    }

    override val name: String = "wg0"

    @Synchronized
    override fun onStateChange(newState: ServiceState) {
        // The coroutine starts undispatched, so the emits run inside the @Synchronized call and
        // keep the order of the calls.
        coroutineScope.launch(defaultDispatcher, start = CoroutineStart.UNDISPATCHED) {
            when (newState) {
                // CONNECTED only changes the state, so the info flows keep whatever
                // onConnectionInfoChange last set.
                ServiceState.CONNECTED -> {
                    _connectState.emit(ConnectionState.connected)
                }
                ServiceState.DISCONNECTED -> {
                    _connectState.emit(ConnectionState.disconnected)

                    _remoteIP.emit("")
                    _connectDuration.emit(0L)
                    _connectBytes.emit(VPNServiceInterface.ConnectBytes(0L, 0L, 0L, 0L))
                }
                else -> {
                    _connectState.emit(ConnectionState.connecting)

                    _remoteIP.emit("")
                    _connectDuration.emit(0L)
                    _connectBytes.emit(VPNServiceInterface.ConnectBytes(0L, 0L, 0L, 0L))
                }
            }
        }
    }

    fun setConnectState(state: ConnectionState) {
        // Dispatched like onConnectionInfoChange, so the value can land after a state that
        // onStateChange emits at once.
        coroutineScope.launch(defaultDispatcher) {
            _connectState.emit(state)
        }
    }
}
