/*
 * Passes each emitted ConnectionState to the fragment's reflectStateOnConnectButton, so collecting
 * a state flow keeps calling it as the state changes.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateCollector(private val fragment: HomeFragment) : FlowCollector<ConnectionState> {

    override suspend fun emit(state: ConnectionState) {
        fragment.reflectStateOnConnectButton(state)
    }
}
