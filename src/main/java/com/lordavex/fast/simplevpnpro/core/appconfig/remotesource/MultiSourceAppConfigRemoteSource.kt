/*
 * Turns the remote config stream into one shared stream of parsed AppConfig values. For each
 * remote update, the app-config JSON string is read and parsed with Gson. Repeats of an equal
 * config are skipped. One upstream collection is shared by all subscribers, and the latest value
 * is replayed to them.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.remotesource

import com.google.gson.Gson
import com.lordavex.common.ConfigKeys
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class MultiSourceAppConfigRemoteSource(
    remoteConfigService: MultiSourceRemoteConfigRepository,
    gson: Gson,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    coroutineScope: CoroutineScope,
) : AppConfigRemoteSource {

    // Parsing failures are dropped; only valid configs are shared
    private val config: Flow<AppConfig> =
        remoteConfigService.remoteConfigFlow
            .map { value ->
                runCatching {
                    // Any exception while reading the key or parsing the JSON becomes null. That
                    // null is filtered out below, so one bad payload does not end the flow.
                    gson.fromJson(
                        value.getString(ConfigKeys.APP_CONFIG.key),
                        AppConfig::class.java
                    )
                }.getOrNull()
            }
            .filterNotNull()
            .distinctUntilChanged()
            .shareIn(
                coroutineScope + ioDispatcher,
                SharingStarted.WhileSubscribed(5000L),
                replay = 1,
            )

    /**
     * Every caller gets the same shared flow. Upstream collection stops 5000 ms after the last
     * subscriber leaves, and the next subscriber starts it again.
     */
    override fun getData(): Flow<AppConfig> {
        return config
    }
}
