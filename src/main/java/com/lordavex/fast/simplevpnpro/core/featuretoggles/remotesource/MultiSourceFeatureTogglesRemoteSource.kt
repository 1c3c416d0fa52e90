/*
 * Turns each remote configuration emission into a list of feature toggles by parsing the JSON
 * string under the feature toggles key with Gson. Emissions whose JSON fails to parse are dropped,
 * so collectors see only successfully decoded lists. The parsing runs on the injected IO
 * dispatcher.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.lordavex.common.ConfigKeys
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureToggle
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class MultiSourceFeatureTogglesRemoteSource(
    private val remoteConfigService: MultiSourceRemoteConfigRepository,
    private val gson: Gson,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : FeatureTogglesRemoteSource {
    /**
     * A getter, so each access builds a new cold flow over the repository's flow.
     */
    override val data: Flow<List<FeatureToggle>>
        get() = remoteConfigService.remoteConfigFlow
            .map { remoteConfig ->
                val data: List<FeatureToggle>? = try {
                    gson.fromJson(
                        remoteConfig.getString(ConfigKeys.FEATURE_TOGGLES.key),
                        object : TypeToken<List<FeatureToggle>>() {}.type
                    )
                } catch (e: JsonParseException) {
                    // Only JsonParseException is caught here, so any other exception still reaches
                    // the collector.
                    null
                }
                return@map data
            }
            .filterNotNull()
            .flowOn(ioDispatcher)
}
