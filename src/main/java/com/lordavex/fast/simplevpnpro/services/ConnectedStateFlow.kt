/*
 * Gives a Boolean view of a connection-state flow: each collection collects the upstream and emits
 * whether each state equals connected.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedStateFlow(
    private val upstream: Flow<ConnectionState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ConnectedStateCollector(collector))
    }
}
