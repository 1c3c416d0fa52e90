/*
 * Cold flow that turns a protocol's connection states into protocol/connected pairs. Each collect
 * call starts a new collection of the state flow through a new ProtocolStateCollector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProtocolStateFlow(
    private val stateFlow: Flow<ConnectionState>,
    private val protocol: VPNProtocol,
) : Flow<Pair<VPNProtocol, Boolean>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<VPNProtocol, Boolean>>
    ) {
        stateFlow.collect(
            ProtocolStateCollector(
                collector = collector,
                protocol = protocol,
            ),
        )
    }

}
