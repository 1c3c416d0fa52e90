/*
 * Emits true into the collector after waiting forSeconds when disconnected, or false at once
 * otherwise, by building a one-shot flow and forwarding it with emitAll.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

private suspend fun FlowCollector<Boolean>.emitDisconnectedFor(
    disconnected: Boolean,
    forSeconds: Long
) {

    if (disconnected) {
        flow {
            // delay takes milliseconds, so forSeconds = 5 gives a 5000 ms wait before true is
            // emitted.
            delay(forSeconds * 1000)
            emit(true)
        }
    } else {
        flowOf(false)
    }.also { emitAll(it) }
}
