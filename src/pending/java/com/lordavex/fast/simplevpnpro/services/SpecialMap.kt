/*
 * A Flow of Booleans that is true for connected states, made by collecting the ConnectionState
 * upstream through SpecialMapCollector on each collect.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpecialMap(
    private val upstream: Flow<ConnectionState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialMapCollector(collector))
    }
}
