/*
 * Checks whether the first handshake in wg's backend statistics arrives in time, measured from
 * when transform starts collecting. If it is late it emits one DispatcherException, and otherwise
 * it emits nothing.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.currentTimeMillis
import com.lordavex.common.secondsToMillis
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull

private class HandshakeTransform(private val wg: ProtocolWG) {
        public suspend inline fun FlowCollector<Any?>.transform(unit: Unit) {
            var startTimeMs: Long = 0L
            startTimeMs = currentTimeMillis()
            var isHandshakeExpected: Boolean = true
            return emitAll(
                wg.backendStatistics.mapNotNull { stats ->
                    val handshakeTimeMs: Long = stats?.handshakeTimeMillis ?: return@mapNotNull null
                    // A start of 10000 ms and a handshake at 16000 ms give a delay of 6000 ms.
                    val handshakeDelayMs: Long = handshakeTimeMs - startTimeMs
                    // also returns the old flag before clearing it, so only the first sample that
                    // has a handshake time is checked.
                    if (isHandshakeExpected.also {
                            isHandshakeExpected = false
                        }) {
                        // With a 5 s timeout, a handshake 5000 ms or more after the start time
                        // emits the exception.
                        if (handshakeDelayMs >= secondsToMillis(ProtocolWG.WG_FIRST_HANDSHAKE_TIMEOUT_SEC)) return@mapNotNull DispatcherException("Wireguard handshakeTimeout exceed")
                        else null
                    } else {
                        null
                    }
                }
            )
        }
    }
