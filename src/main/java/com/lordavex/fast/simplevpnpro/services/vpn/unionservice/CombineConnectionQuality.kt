package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.and
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType

/**
 * Keeps only the protocol's type from the pair, then adds the proxy port as the third value.
 */
suspend fun combineConnectionQuality(
    pair: Pair<VPNProtocol, Boolean>,
    proxyPort: Int?,
): Triple<ServiceType, Boolean, Int?> = (pair.first.type to pair.second).and(proxyPort)
