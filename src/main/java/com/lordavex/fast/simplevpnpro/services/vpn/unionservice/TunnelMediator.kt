package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.withContext

class TunnelMediator(
    private val coroutineScope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : Tunnel {

	private var isStarted = false
	/**
	 * Holds the latest state reported before start, so start can publish it.
	 */
	private var lastState: Tunnel.State? = null
	private val mutex = Any()

    // Any state other than up or down counts as connecting.
    private fun Tunnel.State?.toState(): ConnectionState? = when (this) {
        null -> null
        Tunnel.State.UP -> ConnectionState.connected
        Tunnel.State.DOWN -> ConnectionState.disconnected
        else -> ConnectionState.connecting
    }

	private val _tunnelState = MutableStateFlow<ConnectionState?>(null)
	val tunnelState: StateFlow<ConnectionState?> = _tunnelState.asStateFlow()

    override fun getName(): String = "wg0"

    @Synchronized
	override fun onStateChange(newState: Tunnel.State) = synchronized(mutex) {
		lastState = newState
		// Before start, changes are only stored; after it they are published right away,
		// in the order they are reported.
		if (isStarted) {
            _tunnelState.value = newState.toState()
		}
	}

	suspend fun start() {
		synchronized(mutex) {
			if (isStarted) return
			isStarted = true
			// Null if nothing was reported yet, leaving tunnelState at null.
			_tunnelState.value = lastState.toState()
			lastState = null
		}
	}

	/** The engine's IP check through this tunnel; false when the check does not answer in time. */
	suspend fun checkIp(timeoutSec: Int): Boolean = withContext(defaultDispatcher) {
		GoBackend.checkIp(this@TunnelMediator, timeoutSec)
	}

	fun stop() = synchronized(mutex) {
		if (isStarted) {
			isStarted = false
			lastState = null
            // Null tells collectors no tunnel state is known; later changes are only stored until
            // the next start.
            _tunnelState.value = null
		}
	}
}
