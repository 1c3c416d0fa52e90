/*
 * Exposes one remote config built from several sources, choosing the highest-version config among
 * the sources that a Firebase-provided config allows. Each emission of the self config is parsed
 * into a set of allowed source types. flatMapLatest then merges the flows of those sources, keeps
 * the latest config per type, and emits the one with the highest version. The result is shared
 * eagerly with a replay of one.
 */
package com.lordavex.remote_config.impl

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.common.ConfigKeys
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.api.RemoteConfigRepository
import com.lordavex.remote_config.impl.fb.FirebaseSource
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

/**
 * Each source in the map is assumed to emit configs whose type matches its key, since configs are
 * stored by their own type.
 */
class MultiSourceRemoteConfigRepository(
    selfConfig: FirebaseSource,
    sources: Map<ConfigSourceTypes, RemoteConfigRepository>,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher
    defaultDispatcher: CoroutineDispatcher,
    private val gson: Gson,
    private val buildInfo: BuildInfo,
) : RemoteConfigRepository {

    companion object {
        /**
         * Unknown source names map to this type, and it is always part of the parse-failure
         * default.
         */
        private val MANDATORY_SOURCE_TYPE = ConfigSourceTypes.FB
    }

    private val tag = getClassNameTag()

    /**
     * A new allowed set cancels collection of the previous sources and starts again from an empty
     * map. Sharing starts at construction, and late subscribers get the last config.
     */
    override val remoteConfigFlow: Flow<RemoteConfig> =
        selfConfig.remoteConfigFlow.filterNotNull()
            .map { parseAllowedSourceTypes(it) }
            .filterNotNull()
            .flatMapLatest { allowedSources ->
                sources
                    // An empty set of allowed sources admits every source
                    .filter { (type, _) -> allowedSources.isEmpty() || allowedSources.any { it == type } }
                    .map { it.value.remoteConfigFlow }
                    .merge()
                    .scan(ConcurrentHashMap<ConfigSourceTypes, RemoteConfig>()) { acc, value ->
                        acc[value.type] = value
                        // The same map is returned on every step, so each type keeps only its
                        // latest config. For example, FB v3, then TEST v5, then FB v4 gives {FB
                        // v4, TEST v5}.
                        acc
                    }
                    .map { configs ->
                        configs.values.apply {
                            // Continuing the example, maxByOrNull over {FB v4, TEST v5} picks TEST
                            // v5.
                            Log.d(
                                tag,
                                "maxByOrNull - ${joinToString("; ") { "t-${it.type}, v - ${it.version}" }}"
                            )
                        }.maxByOrNull { it.version }
                    }
                    .runningReduce { prevConfig, newConfig ->
                        Log.d(
                            tag,
                            "prevConfig - ${prevConfig?.type}- ${prevConfig?.version}, newConf - ${newConfig!!.type}- ${newConfig.version}"
                        )
                        // Always passes the newest config on; the reduce only logs. The first
                        // value is null (the empty start of the scan), so the log reads it safely.
                        newConfig
                    }
            }
            .filterNotNull()
            .shareIn(
                coroutineScope + defaultDispatcher,
                SharingStarted.Eagerly,
                1
            )

    /**
     * Every name becomes FB, so ["Firebase ", "other"] gives [FB, FB]; the later toSet collapses
     * the duplicate.
     */
    private fun convertToConfigSourceTypes(sourceNames: Set<String>?): List<ConfigSourceTypes>? {
        return sourceNames?.map { sourceName ->
            when (sourceName.lowercase().trim()) {
                "firebase", "fb" -> ConfigSourceTypes.FB
                else -> MANDATORY_SOURCE_TYPE
            }
        }
    }

    /**
     * A null result from fromJson becomes an empty set, which admits every source, except in test
     * builds, where it becomes {TEST}.
     */
    private fun parseAllowedSourceTypes(selfConfig: RemoteConfig): Set<ConfigSourceTypes> =
        runCatching {
            // The TypeToken keeps the generic Set<String> type that erasure would otherwise lose.
            val typeToken = object : TypeToken<Set<String>>() {}.type
            gson.fromJson<Set<String>>(
                selfConfig.getString(ConfigKeys.ALLOWED_CONFIG_SOURCES.key),
                typeToken
            )?.let(::convertToConfigSourceTypes).orEmpty()
                .toMutableList().also {
                    // TEST is added even when the JSON names only firebase, so test builds always
                    // include the test source.
                    if (buildInfo.isTestEnv) it += ConfigSourceTypes.TEST
                }
                .toSet()
        }.onFailure { Log.e(tag, "parseAllowed", it) }
            // On a parsing failure only the mandatory source (plus the test source in test builds) is allowed
            .getOrDefault(
                setOf(
                    MANDATORY_SOURCE_TYPE,
                    if (buildInfo.isTestEnv) ConfigSourceTypes.TEST else MANDATORY_SOURCE_TYPE
                )
            )
}
