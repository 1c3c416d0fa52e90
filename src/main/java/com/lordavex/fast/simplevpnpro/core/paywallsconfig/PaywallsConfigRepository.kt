/*
 * Parses the paywalls JSON from each remote config emission, emitting a PaywallsConfig only when
 * it changes.
 */
package com.lordavex.fast.simplevpnpro.core.paywallsconfig

import com.google.gson.Gson
import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class PaywallsConfigRepository(
    remoteConfigService: MultiSourceRemoteConfigRepository,
    gson: Gson
) {

    // Falls back to the default config when the remote value can't be read or parsed
    val config: Flow<PaywallsConfig> = remoteConfigService.remoteConfigFlow.map { config ->
        runCatching {
            // A null parse result is dropped by filterNotNull, not replaced by the default;
            // distinctUntilChanged compares constructor fields only, ignoring isDefaultConfig.
            gson.fromJson(config.getString(ConfigKeys.PAYWALLS_CONFIG.key), PaywallsConfig::class.java)
        }.getOrElse { PaywallsConfig.default }
    }.filterNotNull().distinctUntilChanged()
}
