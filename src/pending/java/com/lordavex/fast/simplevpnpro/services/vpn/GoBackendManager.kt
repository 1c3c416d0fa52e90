package com.lordavex.fast.simplevpnpro.services.vpn

import android.content.Context
import com.lordavex.dagger_qualifiers.SingleThreadDispatcher
import com.wireguard.android.backend.GoBackend
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import vpnbackend.HandshakeSample
import vpnbackend.VpnServiceBridge
import vpnbackend.VpnState
import vpnbackend.VpnTunnel
import vpnconfig.TunnelConfig

class GoBackendManager(
    private val appContext: Context,
    @param:SingleThreadDispatcher private val singleThreadDispatcher: CoroutineDispatcher
) {
    private val back: GoBackend by lazy { GoBackend(appContext) }

    suspend fun getState(tunnel: VpnTunnel?): VpnState = withContext(singleThreadDispatcher) {
        // UP only when the argument is the very same instance as back.c_3; an equal but distinct
        // tunnel object reads as DOWN.
        if (back.c_3 === tunnel) {
            VpnState.UP
        } else {
            VpnState.DOWN
        }
    }

    suspend fun getStatistics(tunnel: VpnTunnel?): HandshakeSample =
        withContext(singleThreadDispatcher) {
            back.a(tunnel)
        }

    /**
     * Passing null just empties the queue. The task runs only when the offer is accepted.
     */
    suspend fun setService(service: VpnServiceBridge?) = withContext(singleThreadDispatcher) {
        // Makes sure the backend exists before its shared service holder is reset
        back
        val serviceFuture = GoBackend.e_3
        serviceFuture.queue.clear()
        service?.let {
            back
            if (serviceFuture.queue.offer(it)) {
                serviceFuture.task.run()
            }
        }
    }

    suspend fun setState(
        tunnel: VpnTunnel?,
        state: VpnState?,
        config: TunnelConfig?
    ): VpnState = withContext(singleThreadDispatcher) {
        var originalState = back
        var newState = state

        val currentState =
            if (originalState.c_3 === tunnel) VpnState.UP else VpnState.DOWN
        // TOGGLE becomes the opposite of the state read just above.
        if (newState == VpnState.TOGGLE) {
            newState = if (currentState == VpnState.UP)
                VpnState.DOWN
            else
                VpnState.UP
        }
        // Nothing changes when the state matches and both tunnel and config are the same instances
        // (reference checks).
        if (newState == currentState && tunnel === back.c_3 &&
            config === originalState.b
        )
            return@withContext currentState

        if (newState == VpnState.UP) {
            val originalTunnel = originalState.c_3
            val originalConfig = originalState.b
            // Any previously running tunnel is taken down before the new one is brought up.
            if (originalTunnel != null) {
                originalState.b(originalTunnel, null, VpnState.DOWN)
            }
            try {
                originalState.b(tunnel, config, newState)
            } catch (e: Exception) {
                // If bringing up fails, the previous tunnel is restored with its old config and
                // the error is rethrown.
                if (originalTunnel != null) {
                    originalState.b(
                        originalTunnel,
                        originalConfig,
                        VpnState.UP
                    )
                }
                throw e
            }
        } else if (newState == VpnState.DOWN && tunnel === back.c_3)
            originalState.b(tunnel, null, VpnState.DOWN)

        // The result is read again after the changes, not taken from the requested state.
        originalState = back
        return@withContext if (originalState.c_3 === tunnel) {
            VpnState.UP
        } else {
            VpnState.DOWN
        }
    }
}
