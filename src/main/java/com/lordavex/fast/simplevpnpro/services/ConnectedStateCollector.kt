/*
 * Converts each received connection state into a Boolean for the wrapped collector: true for
 * connected, false for every other state.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedStateCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        collector.emit(value == ConnectionState.connected)
    }
}
