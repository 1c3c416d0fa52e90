/*
 * Supplies the inner flow for one connection state. emitAll suspends until that flow completes:
 * the connected branch runs as long as ConnectDurationMillis keeps emitting, and any other state
 * emits a single 0 and ends.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

// Emits the running connect duration while connected, otherwise a single 0.
private suspend fun FlowCollector<Long>.flatMapConnectionState(
    state: ConnectionState
) {
    emitAll(
        when (state) {
            ConnectionState.connected -> flow(ConnectDurationMillis())
            else -> flowOf(0L)
        }
    )
}
