/*
 * Turns the VPN connection state into two ad signals. One emits a Unit each time the connection
 * drops, and the other is a Boolean that is true while connected. Both flows are shared in scope
 * plus dispatcher, and each one is logged as an analytics event.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * The two flows are built once, at construction.
 */
class VPNStateAdController(
    vpnService: VPNServiceInterface,
    logService: LogService,
    scope: CoroutineScope,
    @DefaultDispatcher dispatcher: CoroutineDispatcher
) {

    private val tag = getClassNameTag()

    // Emits once each time the VPN goes from connected to not connected
    private val refillAdCacheFlow = vpnService.state
        .map { it != ConnectionState.connected }
        .scan(Pair(true, true)) { acc, new -> Pair(acc.second, new) }
        .filter { (old, new) ->
            old.not() && new
        }
        .map {
        }
        .shareIn(
            scope + dispatcher,
            SharingStarted.WhileSubscribed(5000),
            0
        )
        .also {
            // This collector starts at once and counts as a subscriber, so the five-second
            // WhileSubscribed timeout does not stop upstream while scope lives. The flow replays
            // nothing, so later collectors miss earlier pulses.
            it.onEach {
                logService.analyticLog("refillAdCache$tag", false)
            }
                .launchIn(scope + dispatcher)
        }

    /**
     * StateFlow skips repeated values, so a change logs once. For example, connected then
     * connected again logs "stopAdPreload-true" only once.
     */
    private val stopAdPreloadFlow = vpnService.state
        .map { it == ConnectionState.connected }
        .stateIn(
            scope + dispatcher,
            SharingStarted.WhileSubscribed(5000),
            initialValue = false
        ).also {
            it.onEach {
                logService.analyticLog("stopAdPreload-$it$tag", false)
            }.launchIn(scope + dispatcher)
        }

    /**
     * Each call returns the same shared flow.
     */
    fun refillAdCache(): Flow<Unit> = refillAdCacheFlow

    fun stopAdPreload(): StateFlow<Boolean> = stopAdPreloadFlow
}
