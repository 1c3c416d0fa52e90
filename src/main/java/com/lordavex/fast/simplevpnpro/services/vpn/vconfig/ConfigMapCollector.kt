/*
 * Turns each upstream remote config into a VConfig. It parses the JSON stored under the V_CONFIG
 * key with Gson, adds two certificate strings, and passes the result downstream, or null if
 * anything failed.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.vconfig

import com.google.gson.Gson
import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.api.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

class ConfigMapCollector<T> constructor(
    private val collector: FlowCollector<VConfig?>,
    private val repository: VConfigRepository,
    private val gson: Gson
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast sits outside runCatching, so a value that is not a RemoteConfig throws instead
        // of emitting null.
        val remoteConfig = value as RemoteConfig
        // Any failure while parsing or copying yields a null config
        val resultConfig: VConfig? = runCatching {
            val parsedConfig: VConfig? = gson.fromJson(
                remoteConfig.getString(ConfigKeys.V_CONFIG.key),
                VConfig::class.java
            )
            val ssVpnCertificates = remoteConfig.getString(ConfigKeys.SS_VPN_CERTIFICATES.key)
            val vpnCertificate = remoteConfig.getString(ConfigKeys.VPN_CERTIFICATE.key)
            // The arguments go to copy by position, so their order must match VConfig's first two
            // parameters; a null parse stays null.
            parsedConfig?.copy(vpnCertificate, ssVpnCertificates)
        }.getOrNull()

        collector.emit(resultConfig)
    }
}
