/*
 * Combines a protocol's connected-state pairs with its proxy port flow and emits each result of
 * combineConnectionQuality. combine waits until both flows have emitted, then emits again on every
 * change from either flow.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Triple<ServiceType, Boolean, Int?>>.transformProtocol(protocol: VPNProtocol) =
    emitAll(
        combine(
            flow = ProtocolStateFlow(
                stateFlow = protocol.stateFlow,
                protocol = protocol,
            ),
            flow2 = protocol.proxyPort,
            transform = { pair, port -> combineConnectionQuality(pair, port as Int?) },
        )
    )
