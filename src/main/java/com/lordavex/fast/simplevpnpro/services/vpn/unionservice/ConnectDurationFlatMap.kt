package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * `flatMapLatest`-style selector: while `state == ConnectionState.connected` it emits the
 * elapsed connection time from [connectDurationTicker]; otherwise it emits `0L` once.
 */
internal suspend fun FlowCollector<Long>.emitConnectDuration(
    state: ConnectionState,
) {
    val inner =
        if (state == ConnectionState.connected) {
            flow {
                connectDurationTicker(this)
            }
        } else {
            // Any state other than connected sends a single 0.
            flowOf(0L)
        }
    // emitAll suspends until the inner flow completes, so the connected ticker runs until this
    // collection is cancelled, as a new state does.
    emitAll(inner)
}
