/*
 * Exposes the onboarding config as a flow by decoding the remote JSON under the onboarding config
 * key on each remote emission. Repeats that are equal by data-class equality are suppressed.
 */
package com.lordavex.fast.simplevpnpro.core.onboardingconfig

import com.google.gson.Gson
import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class OnboardingConfigRepository(
    remoteConfigService: MultiSourceRemoteConfigRepository,
    gson: Gson,
) {

    // Falls back to the default config when the remote JSON cannot be parsed.
    val config: Flow<OnboardingConfig> = remoteConfigService.remoteConfigFlow.map { remoteConfig ->
        kotlin.runCatching {
            val data: OnboardingConfig? = gson.fromJson(
                remoteConfig.getString(ConfigKeys.ONBOARDING_CONFIG.key),
                OnboardingConfig::class.java
            )
            // Returns from map inside the inline runCatching, so getOrDefault applies only when
            // parsing throws. A null result is dropped by filterNotNull.
            return@map data
        }.getOrDefault(OnboardingConfig.default)
    }.filterNotNull().distinctUntilChanged()
}
