/*
 * Merges remote configs from several sources into one shared stream. The Firebase source's own
 * config names the allowed source types. Whenever that set changes, the stream switches to merging
 * only those sources' flows. It keeps the latest config per source type and emits the one with the
 * highest version. Each new result refreshes two caches' timeouts and is shared with a replay of
 * one.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import A0.r_2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher

import java.security.GeneralSecurityException
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

import security.SecuritySetup

import timers.TimerHolder

class MultiSourceRemoteConfigRepository @Inject constructor(

    selfConfig: FirebaseSource,
    sources: Map<ConfigSourceTypes, RemoteConfigRepository>,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    private val gson: Gson,
    private val logService: LogService,
    extraSourcePathCash: ExtraSourcePathCash,
    configsRowTextsCash: ConfigsRowTextsCash
) : RemoteConfigRepository {

    private val TAG = getClassNameTag()

    companion object {
        // Key in the Firebase config whose value is read as a JSON array of source names.
        private const val SELF_CONFIG_KEY = "allowed_config_sources"
        // Fallback type used when parsing fails or a name is unknown.
        private val MANDATORY_SOURCE_TYPE = ConfigSourceTypes.FB
    }
    override val remoteConfigFlow: Flow<RemoteConfig> = selfConfig.remoteConfigFlow
            .distinctUntilChanged()
            .map { parseAllowedSourceTypes(it) }
            .distinctUntilChanged()
            .flatMapLatest { allowedSources ->
                sources
                    .filter { allowedSources.isEmpty() || it.key in allowedSources }
                    .map { it.value.remoteConfigFlow }
                    .merge()
                    // keep the latest config per source and pick the one with the highest version
                    .scan(ConcurrentHashMap<ConfigSourceTypes, RemoteConfig>()) { configs, config ->
                        configs[config.type] = config
                        // The same map is mutated and returned each step. The empty initial map
                        // yields null from maxByOrNull, and filterNotNull drops it. Example: GD at
                        // version 3 and TG at version 5 give TG, and a later GD at version 7
                        // replaces it. flatMapLatest cancels these merged flows and starts a fresh
                        // map when the allowed set changes.
                        configs
                    }
                    .map { configs -> configs.values.maxByOrNull { it.version } }
                    .filterNotNull()
                    .runningReduce { _, config -> config }
            }
            .distinctUntilChanged()
            .onEach {
                // Runs once per distinct config, before it reaches subscribers.
                extraSourcePathCash.updateTimeout(it)
                configsRowTextsCash.updateTimeout(it)
            }
            .shareIn(coroutineScope + defaultDispatcher, r_2.n, 1)

    init {
        val timer: Timer = TimerHolder.timer
        try {
            // A GeneralSecurityException here is printed, and construction continues.
            SecuritySetup.setUp()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * A null JSON value or an empty array gives an empty set, which the filter treats as allowing
     * every source. Malformed JSON is logged and allows only FB.
     */
    private fun parseAllowedSourceTypes(selfConfig: RemoteConfig): Set<ConfigSourceTypes> {
        val configSourcesString = selfConfig.getString(SELF_CONFIG_KEY)
        val type = object : TypeToken<Set<String>>() {}.type
        return runCatching {
            val setOf: Set<String>? = gson.fromJson(configSourcesString, type)
            setOf
                ?.map { it.asSourceType() }
                .orEmpty()
                .toHashSet()
        }.onFailure {
            logService.logError(TAG, it)
        }.getOrDefault(setOf(MANDATORY_SOURCE_TYPE))
    }

    /**
     * Matching ignores case and surrounding spaces. Unrecognised names become FB, so they never
     * drop FB.
     */
    private fun String.asSourceType() = when (lowercase().trim()) {
        "fb", "firebase" -> ConfigSourceTypes.FB
        "gd", "googledocs", "google_docs" -> ConfigSourceTypes.GD
        "tg", "telegraph" -> ConfigSourceTypes.TG
        else -> MANDATORY_SOURCE_TYPE
    }

}
