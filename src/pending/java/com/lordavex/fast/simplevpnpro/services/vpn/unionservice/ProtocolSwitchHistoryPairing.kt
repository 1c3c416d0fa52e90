package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType

// Pairs the previously active protocol type with the new one and records the new one as last.
private fun VPNCommonService.switchHistoryPair(
    acc: Pair<ServiceType?, ServiceType?>,
    value: VPNProtocol
): Pair<ServiceType?, ServiceType?> {
    // Falls back to the stored type, then to the new type itself, so a first call with no history
    // yields a pair like (X, X).
    val from = acc.second ?: lastProtocolType ?: value.type
    lastProtocolType = from
    val to = value.type
    val result = Pair(lastProtocolType, to)
    // After each call lastProtocolType holds the new type, ready for the next pairing.
    lastProtocolType = to
    return result
}
