/*
 * Exposes the throttling configuration, parsed from remote config JSON, as a shared state flow.
 * Each remote config emission is read under the throttling config key and deserialized with Gson.
 * Any parse failure becomes null instead of an error. The flow stays active while it has
 * subscribers plus a two-second grace period, runs on the IO dispatcher, and starts as null before
 * the first emission.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.common.ConfigKeys
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

@StabilityInferred(parameters = 0)
class ThrottlingConfigRepository(
    remoteConfigRepository: RemoteConfigRepository,
    gson: Gson,
    coroutineScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) {

    val config: Flow<ThrottlingConfig?> = remoteConfigRepository.remoteConfigFlow.map { remoteConfig ->
        runCatching {
            // The TypeToken carries the full target type to Gson.
            val configToken = object : TypeToken<ThrottlingConfig>() {}.type
            gson.fromJson<ThrottlingConfig>(remoteConfig.getString(ConfigKeys.THROTTLING_CONFIG.key), configToken)
        }.getOrNull()
    }.stateIn(
        coroutineScope + ioDispatcher,
        started = SharingStarted.WhileSubscribed(secondsToMillis(2)),
        initialValue = null
    )

}
