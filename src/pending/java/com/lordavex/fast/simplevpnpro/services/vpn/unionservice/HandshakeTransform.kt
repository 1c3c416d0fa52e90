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
            // Only the first statistic with a handshake time is checked. Later ones yield null and
            // are dropped.
            var isHandshakeExpected: Boolean = true
            return emitAll(
                wg.backendStatistics.mapNotNull { stats ->
                    val handshakeTimeMs: Long = stats?.handshakeTimeMillis ?: return@mapNotNull null
                    startTimeMs = (handshakeTimeMs - secondsToMillis(ProtocolWG.WG_FIRST_HANDSHAKE_TIMEOUT_SEC))
                    if (isHandshakeExpected.also {
                            isHandshakeExpected = false
                        }) {
                        // With a 5 s timeout, a handshake at 10000 ms sets the start to 5000 ms. A
                        // system time of 10000 ms or later then emits the exception.
                        if (stats?.systemTime?.minus(startTimeMs) ?: return@mapNotNull null >= secondsToMillis(ProtocolWG.WG_FIRST_HANDSHAKE_TIMEOUT_SEC)) return@mapNotNull DispatcherException("Wireguard handshakeTimeout exceed")
                        else null
                    } else {
                        null
                    }
                }
            )
        }
    }
