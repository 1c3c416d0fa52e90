/*
 * Maps each ConnectionState to a Boolean before passing it downstream: true for connected, false
 * for every other state.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

private class SpecialMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        downstream.emit(value == ConnectionState.connected)
    }
}
