/*
 * Adapts a Boolean collector to take any value type, forwarding true only when the value equals
 * ConnectionState.disconnected.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

class DisconnectedStateCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a ConnectionState makes this cast throw.
        collector.emit((value as ConnectionState) == ConnectionState.disconnected)
    }
}
