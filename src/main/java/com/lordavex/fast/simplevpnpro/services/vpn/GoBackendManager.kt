/*
 * Runs every call into one lazily created GoBackend on the injected single-thread dispatcher, so
 * backend calls and the byte counters are never touched concurrently. A tunnel counts as UP only
 * when it is the identical instance held as the backend's current tunnel. setState keeps one
 * tunnel up at a time, lowering the current one before raising another and restoring it if that
 * fails.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.content.Context
import com.lordavex.dagger_qualifiers.SingleThreadDispatcher
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.backend.VpnServiceBridge
import com.wireguard.config.Config
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface.ConnectBytes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GoBackendManager(
    private val appContext: Context,
    @param:SingleThreadDispatcher private val singleThreadDispatcher: CoroutineDispatcher
) {
    private val back: GoBackend by lazy { GoBackend(appContext) }

    suspend fun getState(tunnel: Tunnel?): Tunnel.State = withContext(singleThreadDispatcher) {
        // UP only when the argument is the very same instance as back.currentTunnel; an equal but distinct
        // tunnel object reads as DOWN.
        if (back.currentTunnel === tunnel) {
            Tunnel.State.UP
        } else {
            Tunnel.State.DOWN
        }
    }

    /**
     * Totals from the previous getStatistics call, shared by every tunnel passed in; both start at
     * zero, so the first delta equals the whole total.
     */
    private var lastRx = 0L
    private var lastTx = 0L

    suspend fun getStatistics(tunnel: Tunnel?): ConnectBytes =
        withContext(singleThreadDispatcher) {
            // With lastRx 1000 and totalRx now 1500 the received delta is 500; the new totals then
            // become the baseline.
            back.getStatistics(tunnel).let { stats ->
                ConnectBytes(stats.totalRx(), stats.totalTx(), stats.totalRx() - lastRx, stats.totalTx() - lastTx)
                    .also { lastRx = stats.totalRx(); lastTx = stats.totalTx() }
            }
        }

    /** True when the tunnel's latest handshake is no older than [timeoutSec]. */
    suspend fun hasHandshake(tunnel: Tunnel?, timeoutSec: Int): Boolean =
        withContext(singleThreadDispatcher) {
            val latest = back.getStatistics(tunnel).latestHandshakeEpochMillis
            // Zero means no handshake yet; with timeoutSec 180 a handshake up to 180000 ms old
            // still counts.
            latest > 0 && System.currentTimeMillis() - latest <= timeoutSec * 1000L
        }

    suspend fun setService(service: VpnServiceBridge?) = withContext(singleThreadDispatcher) {
        // Makes sure the backend exists before its shared service holder is reset
        back
        val serviceFuture = GoBackend.vpnService
        // Clearing first means a null argument just leaves the queue empty.
        serviceFuture.queue.clear()
        service?.let {
            back
            if (serviceFuture.queue.offer(it)) {
                // The task runs only when the offer was accepted.
                serviceFuture.task.run()
            }
        }
    }

    suspend fun setState(
        tunnel: Tunnel?,
        state: Tunnel.State?,
        config: Config?
    ): Tunnel.State = withContext(singleThreadDispatcher) {
        var goBackend = back
        var newState = state

        val currentState =
            if (goBackend.currentTunnel === tunnel) Tunnel.State.UP else Tunnel.State.DOWN
        if (newState == Tunnel.State.TOGGLE) {
            newState = if (currentState == Tunnel.State.UP)
                Tunnel.State.DOWN
            else
                Tunnel.State.UP
        }
        // Nothing changes when this same tunnel instance already has the requested state and the
        // same config instance.
        if (newState == currentState && tunnel === back.currentTunnel &&
            config === goBackend.currentConfig
        )
            return@withContext currentState

        if (newState == Tunnel.State.UP) {
            val originalTunnel = goBackend.currentTunnel
            val originalConfig = goBackend.currentConfig
            if (originalTunnel != null) {
                goBackend.setStateInternal(originalTunnel, null, Tunnel.State.DOWN)
            }
            try {
                goBackend.setStateInternal(tunnel, config, newState)
            } catch (e: Exception) {
                // On failure the previous tunnel comes back with its previous config, and the
                // error is rethrown.
                if (originalTunnel != null) {
                    goBackend.setStateInternal(
                        originalTunnel,
                        originalConfig,
                        Tunnel.State.UP
                    )
                }
                throw e
            }
        } else if (newState == Tunnel.State.DOWN && tunnel === back.currentTunnel)
            goBackend.setStateInternal(tunnel, null, Tunnel.State.DOWN)

        goBackend = back
        return@withContext if (goBackend.currentTunnel === tunnel) {
            Tunnel.State.UP
        } else {
            Tunnel.State.DOWN
        }
    }
}
