/*
 * Picks the protocol to fall back to from a snapshot of the repository's current switch map. When
 * the map has no entry, it uses the hard-coded switch order. Both ends of each switch are reported
 * as analytics events.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.helpers

import android.os.Bundle
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType

class ProtocolSelector(
    private val protocolMappingRepo: ProtocolMappingRepository,
    private val logService: LogService,
) {
    private val tag = getClassNameTag()

    fun getNextProtocol(currentProtocol: ServiceType): ServiceType {
        // The !! throws when the key is absent, e.g. for auto, which the map never contains. The
        // catch logs it and returns auto's default, wireguard.
        val replacement =
            runCatching { protocolMappingRepo.protocolSwitchMap.value[currentProtocol]!! }
                .onFailure {
                    logService.logError(
                        tag,
                        Exception("No replacement found for $currentProtocol, defaulting to ${currentProtocol.defaultSwitchType}"),
                    )
                }.getOrDefault(currentProtocol.defaultSwitchType)
        logService.analyticLog(
            "protocol_selector",
            Bundle().apply { putString("switch_from", currentProtocol.toString()) },
        )
        logService.analyticLog(
            "protocol_selector",
            Bundle().apply { putString("switch_to", replacement.toString()) },
        )
        return replacement
    }
}

/**
 * The built-in cycle runs wireguard, xray, shadowsocks, openVPN and back to wireguard. The
 * alt-tunnel variants and auto join it at their target.
 */
internal val ServiceType.defaultSwitchType: ServiceType
    get() =
        when (this) {
            ServiceType.wireguard -> ServiceType.xray
            ServiceType.wireguardAltTun -> ServiceType.xray
            ServiceType.xray -> ServiceType.shadowsocks
            ServiceType.shadowsocks -> ServiceType.openVPN
            ServiceType.openVPN -> ServiceType.wireguard
            ServiceType.openVPNAltTun -> ServiceType.wireguard
            ServiceType.auto -> ServiceType.wireguard
        }
