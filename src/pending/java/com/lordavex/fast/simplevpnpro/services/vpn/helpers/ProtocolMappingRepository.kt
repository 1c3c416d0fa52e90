/*
 * Turns a remote-config JSON object of protocol-name pairs into a live map from each VPN protocol
 * to the protocol it should switch to. Each emitted remote config is parsed. A parse that fails or
 * yields null is dropped, so the map keeps its last good value. Before any config arrives, the map
 * holds defaults built from the fixed switch order. Both paths share one conversion, which also
 * adds entries for the alternate-tunnel protocols.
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
import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.SupervisorScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

private typealias StringMap = Map<String, String>

class ProtocolMappingRepository(
    private val remoteConfigService: MultiSourceRemoteConfigRepository,
    @SupervisorScope private val coroutineScope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val configKey: String,
    private val gson: Gson,
    private val logService: LogService,
) {
    private val tag = getClassNameTag()

    // Reads the mapping from the "protocol_switch_map" key with a plain Gson instance.
    constructor(
        remoteConfigService: MultiSourceRemoteConfigRepository,
        @SupervisorScope coroutineScope: CoroutineScope,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        logService: LogService,
    ) : this(
        remoteConfigService = remoteConfigService,
        coroutineScope = coroutineScope,
        defaultDispatcher = defaultDispatcher,
        configKey = "protocol_switch_map",
        gson = GsonBuilder().create(),
        logService = logService,
    )

    // Collection starts eagerly on the default dispatcher, so the value is filled when first read.
    // Until a valid config parses, readers get the defaults, e.g. wireguard to xray and
    // openVPNAltTun to wireguard.
    val protocolSwitchMap: StateFlow<Map<ServiceType, ServiceType>> =
        remoteConfigService
            .remoteConfigFlow
            .map { parseProtocolMappings(it) }
            .filterNotNull()
            .stateIn(
                coroutineScope + defaultDispatcher,
                SharingStarted.Eagerly,
                getDefaultProtocolMappings(),
            )

    // Any name missing from protocolMapper, such as "auto", throws ProtocolNotFoundException.
    // Legacy pairs are appended after the remote pairs, so toMap keeps them over an explicit
    // alt-tunnel entry.
    private fun Map<String, String>.convertToServiceTypeMappings(): Map<ServiceType, ServiceType> =
        map { (protocolName, replacement) -> protocolName.toServiceType() to replacement.toServiceType() }
            .toMutableList()
            .also { addLegacyMappings(it) }
            .toMap()

    @VisibleForTesting
    internal fun parseProtocolMappings(remoteConfig: RemoteConfig): Map<ServiceType, ServiceType>? {
        val protocolMappingType = object : TypeToken<StringMap>() {}.type
        // Malformed JSON and unknown protocol names both land here: the error is logged and null
        // is returned, which the flow filters out.
        return runCatching {
            gson
                .fromJson<StringMap>(remoteConfig.getString(configKey), protocolMappingType)
                ?.convertToServiceTypeMappings()
        }
            .onFailure { logService.logError(tag, it) }
            .getOrNull()
    }

    private fun getDefaultProtocolMappings(): Map<ServiceType, ServiceType> =
        defaultProtocolSwitches.convertToServiceTypeMappings()

    companion object {
        // Maps each of the four actual protocols, by string key, to its defaultSwitchType key.
        private val defaultProtocolSwitches: StringMap =
            actualProtocols.associate { protocol ->
                protocol.stringKey to protocol.defaultSwitchType.stringKey
            }
    }
}
