package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a protocol to the collector unless its type is auto, in which case nothing is emitted.
 */
private suspend fun FlowCollector<VPNProtocol>.emitIfNotAuto(value: VPNProtocol) {
    if (value.type != ServiceType.auto) {
        emit(value)
    }
}
