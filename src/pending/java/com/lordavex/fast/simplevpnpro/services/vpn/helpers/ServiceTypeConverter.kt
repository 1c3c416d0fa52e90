/*
 * Converts between protocol enum values and their lowercase string keys, and holds the protocol
 * sets the switch mapping is built from.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.helpers

import com.lordavex.fast.simplevpnpro.services.VPNServiceAdapter.ServiceType

/**
 * The four protocols that get a default switch entry.
 */
val actualProtocols =
    setOf(
        ServiceType.wireguard,
        ServiceType.xray,
        ServiceType.shadowsocks,
        ServiceType.openVPN,
    )

/**
 * Lookup table for toServiceType. Auto is left out, so the key "auto" is rejected.
 */
internal val protocolMapper =
    mapOf(
        ServiceType.shadowsocks.stringKey to ServiceType.shadowsocks,
        ServiceType.wireguard.stringKey to ServiceType.wireguard,
        ServiceType.openVPN.stringKey to ServiceType.openVPN,
        ServiceType.xray.stringKey to ServiceType.xray,
        ServiceType.wireguardAltTun.stringKey to ServiceType.wireguardAltTun,
        ServiceType.openVPNAltTun.stringKey to ServiceType.openVPNAltTun,
    )

private val legacyMappings =
    listOf(
        ServiceType.wireguard to ServiceType.wireguardAltTun,
        ServiceType.openVPN to ServiceType.openVPNAltTun,
    )

// Gives each alternate-tunnel protocol the same replacement as its standard counterpart.
fun addLegacyMappings(serviceTypeMappings: MutableList<Pair<ServiceType, ServiceType>>) {
    legacyMappings.forEach { (standard, alt) ->
        val replacement = serviceTypeMappings.firstOrNull { it.first == standard }?.second
        if (replacement != null) {
            serviceTypeMappings.add(alt to replacement)
        }
    }
}

/**
 * Values match protocolMapper's keys, so stringKey and toServiceType round-trip for every value
 * except auto.
 */
val ServiceType.stringKey: String
    get() =
        when (this) {
            ServiceType.shadowsocks -> "shadowsocks"
            ServiceType.wireguard -> "wireguard"
            ServiceType.openVPN -> "openvpn"
            ServiceType.xray -> "xray"
            ServiceType.wireguardAltTun -> "wireguardalttun"
            ServiceType.openVPNAltTun -> "openvpnalttun"
            ServiceType.auto -> "auto"
        }

/**
 * Matching ignores case, so "OpenVPN" gives openVPN. The exception carries the lowercased key.
 */
fun String.toServiceType(): ServiceType = protocolMapper[lowercase()] ?: throw ProtocolNotFoundException(lowercase())
