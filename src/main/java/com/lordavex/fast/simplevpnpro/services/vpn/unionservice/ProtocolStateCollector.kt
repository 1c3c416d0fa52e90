/*
 * Passes each value downstream as a pair of the fixed protocol and its connected flag. A value
 * that is not a ConnectionState makes the cast throw.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

class ProtocolStateCollector<T>(
    private val collector: FlowCollector<Pair<VPNProtocol, Boolean>>,
    private val protocol: VPNProtocol,
) : FlowCollector<T> {

    override suspend fun emit(
        value: T
    ) {
        collector.emit(
            Pair(
                first = protocol,
                second = (value as ConnectionState).isConnected,
            )
        )
    }

}
