/*
 * Keeps one shared stream of VConfig built from the remote config flow. Unreadable configs are
 * dropped, a config equal to the previous one is skipped, and the latest config is replayed to
 * each new subscriber.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.vconfig

import com.google.gson.Gson
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class VConfigRepository constructor(
    remoteConfigService: MultiSourceRemoteConfigRepository,
    gson: Gson,
    coroutineScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) {

    /**
     * Upstream runs on the IO dispatcher only while someone is subscribed. It stops 5000 ms after
     * the last subscriber leaves, so a quick resubscribe reuses the running stream and its cached
     * value.
     */
    private val config: Flow<VConfig?> =
        ConfigMapFlow(remoteConfigService.remoteConfigFlow, this, gson).filterNotNull().distinctUntilChanged()
            .shareIn(
                scope = coroutineScope + ioDispatcher,
                started = SharingStarted.WhileSubscribed(5000),
                replay = 1
            )

    /** The latest config that parsed; a null (unreadable) one is skipped. */
    fun getConfig(): Flow<VConfig> = config.filterNotNull()
}
