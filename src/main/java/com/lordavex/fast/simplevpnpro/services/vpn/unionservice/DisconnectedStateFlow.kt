/*
 * Maps a flow of connection states to a flow of Booleans that is true whenever the state is
 * disconnected, by wrapping the downstream collector in DisconnectedStateCollector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisconnectedStateFlow(private val upstream: Flow<ConnectionState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a fresh upstream collection and emits one Boolean per upstream
        // state, repeats included.
        upstream.collect(
            DisconnectedStateCollector(
                collector = collector
            )
        )
    }
}
