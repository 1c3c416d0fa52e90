/*
 * Reads the app-unlock config from a multi-source remote config stream and turns each emitted JSON
 * into a validated UnlockConfig. The secondary constructor fixes the Gson instance and config key,
 * while the primary one takes them as parameters. Each emission is parsed and checked for required
 * fields, and it is dropped if anything fails, so collectors only see usable configs.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lordavex.common.ConfigKeys
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfig
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class MultiSourceUnlockConfigRemoteSource(
    private val remoteConfigService: MultiSourceRemoteConfigRepository,
    private val gson: Gson,
    private val configKey: String,
    private val ioDispatcher: CoroutineDispatcher
) : UnlockConfigRemoteSource {

    /**
     * Constructor used by injection; it reads the key from ConfigKeys.APP_UNLOCK_CONFIG.
     */
    @Inject constructor(
        remoteConfigService: MultiSourceRemoteConfigRepository,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ) : this(
        remoteConfigService = remoteConfigService,
        gson = GsonBuilder().create(),
        configKey = ConfigKeys.APP_UNLOCK_CONFIG.key,
        ioDispatcher = ioDispatcher
    )

    override fun getData(): Flow<UnlockConfig> {
        // flowOn moves the parsing upstream onto the IO dispatcher, and consecutive configs that
        // are equal by equals are emitted only once.
        return remoteConfigService.remoteConfigFlow
            .map { json ->
                // Configs that fail to parse or miss a required value are dropped
                kotlin.runCatching {
                        val config = gson.fromJson(
                            json.getString(configKey),
                            UnlockConfig::class.java
                        )
                        // requireNotNull throws on a missing field, and runCatching turns that
                        // into null, which filterNotNull then removes.
                        requireNotNull(config?.offerTag)
                        requireNotNull(config?.appUnlockDurationHours)
                        requireNotNull(config?.lockAfterLaunchThreshold)
                        config
                }
                    .getOrNull()
            }
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }
}
