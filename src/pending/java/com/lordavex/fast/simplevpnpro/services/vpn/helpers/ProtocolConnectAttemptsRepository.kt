/*
 * Provides the maximum number of connection attempts for each VPN service type, read as a JSON
 * object from remote config. Each config update is parsed into a map keyed by service type, with
 * legacy mappings added. A failed parse is logged and dropped, so the StateFlow keeps its last
 * good map, which starts from built-in defaults. getMaxConnectionAttempts reads that map and falls
 * back to a per-type default, logging an error, when the type has no entry.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.helpers

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.core.remoteconfig.MultiSourceRemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfig
import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class ProtocolConnectAttemptsRepository @VisibleForTesting constructor(
    private val remoteConfigService: MultiSourceRemoteConfigRepository,
    private val coroutineScope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val configKey: String,
    private val gson: Gson,
    private val logService: LogService
) {
    /**
     * Used as the log tag for both parse errors and missing entries.
     */
    private val tag = this.getClassNameTag()

    /**
     * Fills in the fixed config key and a default Gson; the primary constructor lets tests supply
     * their own.
     */
    constructor(
        remoteConfigService: MultiSourceRemoteConfigRepository,
        coroutineScope: CoroutineScope,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        logService: LogService
    ) : this(
        remoteConfigService,
        coroutineScope,
        defaultDispatcher,
        CONFIG_KEY,
        GsonBuilder().create(),
        logService
    )

    // Configs that could not be parsed are skipped, keeping the last valid map.
    private val attemptsMap: StateFlow<Map<VPNServiceAdapter.ServiceType, Int>> =
        remoteConfigService.remoteConfigFlow
            .map {
                // A null result from a failed or null parse is removed by filterNotNull below.
                parseAttemptsMap(it)
            }
            .filterNotNull()
            .stateIn(
                coroutineScope.plus(
                    defaultDispatcher
                ), SharingStarted.Eagerly, getDefaultAttemptsMap()
            )

    /**
     * For any service type that appears twice in the list, toMap keeps the later pair.
     */
    private fun convertToServiceTypeMappings(
        stringMap: Map<String, Int>
    ): Map<VPNServiceAdapter.ServiceType, Int> {
        val mutableList: MutableList<Pair<VPNServiceAdapter.ServiceType, Int>> =
            stringMap.map { it.key.toServiceType() to it.value }.toMutableList()
        mutableList.addLegacyMappings()
        return mutableList.toMap()
    }

    internal fun parseAttemptsMap(
        remoteConfig: RemoteConfig
    ): Map<VPNServiceAdapter.ServiceType, Int>? {
        val protocolMappingType: Type = object : TypeToken<Map<String, Int>>() {}.type
        // The TypeToken keeps the generic Map<String, Int> type for Gson. A JSON null yields a
        // null map and a null result without an error. Malformed JSON or a failing key conversion
        // is caught by runCatching or mapCatching as a failure.
        val parsingResult = runCatching { gson.fromJson<Map<String, Int>?>(remoteConfig.getString(configKey), protocolMappingType) }
            .mapCatching { parsed -> parsed?.let { convertToServiceTypeMappings(it) } }
        parsingResult?.exceptionOrNull()?.let {
            logService.logError(tag, it)
        }
        return parsingResult?.getOrNull()
    }

    private fun getDefaultAttemptsMap(): Map<VPNServiceAdapter.ServiceType, Int> {
        return convertToServiceTypeMappings(defaultAttemptsMap)
    }

    fun getMaxConnectionAttempts(
        protocolType: VPNServiceAdapter.ServiceType
    ): Int {
        val configValue = runCatching {
            // The !! turns a missing key into an exception, so runCatching reports absence as a
            // failure.
            attemptsMap.value[protocolType]!!
        }
        if (configValue.isFailure) {
            logService.logError(
                tag,
                Exception("No MaxConnectionAttempts found for $protocolType, defaulting to ${getDefaultMaxConnectAttempts(protocolType)}")
            )
        }

        // For example, if the current map has no xray entry, this returns 4 from the default
        // table.
        return configValue.getOrDefault(getDefaultMaxConnectAttempts(serviceType = protocolType))
    }

    companion object {
        private const val CONFIG_KEY = "protocol_connect_attempts"

        /**
         * Built from getActualProtocols using string keys, then converted like remote data in
         * getDefaultAttemptsMap, so legacy mappings apply to the defaults too.
         */
        private val defaultAttemptsMap =
            getActualProtocols().associate { getStringKey(it) to getDefaultMaxConnectAttempts(it) }

        private fun getDefaultMaxConnectAttempts(serviceType: VPNServiceAdapter.ServiceType): Int {
            // The when covers every service type with no else branch: auto allows 1 attempt,
            // shadowsocks 3, both OpenVPN types 5, both WireGuard types 6 and xray 4.
            return when (serviceType) {
                VPNServiceAdapter.ServiceType.auto -> 1
                VPNServiceAdapter.ServiceType.shadowsocks -> 3
                VPNServiceAdapter.ServiceType.openVPN -> 5
                VPNServiceAdapter.ServiceType.openVPNAltTun -> 5
                VPNServiceAdapter.ServiceType.wireguard -> 6
                VPNServiceAdapter.ServiceType.wireguardAltTun -> 6
                VPNServiceAdapter.ServiceType.xray -> 4
            }
        }
    }
}
