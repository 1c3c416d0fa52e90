package com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lordavex.common.ConfigKeys
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfig
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Emissions whose value under configKey is empty or malformed JSON are skipped.
 * The getter builds a new mapped flow on each access.
 */
internal class MultiSourceAdsConfigRemoteSource(
    private val remoteConfigService: MultiSourceRemoteConfigRepository,
    private val gson: Gson,
    private val configKey: String,
) : AdsConfigRemoteSource {

    /**
     * Hilt uses this constructor, supplying a default Gson and the ads config key.
     */
    @Inject
    constructor(
        remoteConfigService: MultiSourceRemoteConfigRepository
    ) : this(remoteConfigService, GsonBuilder().create(), ConfigKeys.ADS_CONFIG.key)

    // Parses the ads config JSON out of every remote config emission.
    override val data: Flow<AdsConfig>
        get() = remoteConfigService.remoteConfigFlow.mapNotNull { remoteConfig ->
            try {
                gson.fromJson(remoteConfig.getString(configKey), AdsConfig::class.java)
            } catch (e: JsonParseException) {
                null
            }
        }
}
