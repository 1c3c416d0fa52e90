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
import tk.e0_2
import tk.p0_2

class VConfigRepository constructor(
    remoteConfigService: MultiSourceRemoteConfigRepository,
    gson: Gson,
    coroutineScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) {

    /**
     * Shared so all collectors use one upstream collection. replay = 1 gives late subscribers the
     * latest config, and upstream stops 5 s after the last subscriber leaves.
     */
    val config: Flow<VConfig?> =
        e0_2.o(p0_2(ConfigMapFlow(remoteConfigService.remoteConfigFlow, this, gson), 2))
            .shareIn(
                scope = coroutineScope + ioDispatcher,
                started = SharingStarted.WhileSubscribed(5000),
                replay = 1
            )
}
