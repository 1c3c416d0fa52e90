/*
 * Turns the running rx/tx byte totals from wg's backend statistics flow into per-sample deltas.
 * The previous totals are kept in local variables across emissions.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

private class DiffRxTxTransform(private val wg: ProtocolWG) {
        // Emits the rx/tx byte deltas between consecutive statistics.
        public suspend inline fun FlowCollector<Any?>.transform(unit: Unit) {
            var prevRx: Long = 0L;
            var prevTx: Long = 0L;
            VPNServiceInterface.ConnectBytes()
            return emitAll(
                wg.backendStatistics.map { currentStat ->
                    val currentRx: Long = currentStat?.rx ?: 0L
                    val currentTx: Long = currentStat?.tx ?: 0L
                    // With prevRx 1000 and currentRx 1500, the rx delta is 500. The first sample's
                    // delta is its whole total, because both previous values start at zero.
                    val diffBytes = VPNServiceInterface.ConnectBytes(rx = currentRx - prevRx, tx = currentTx - prevTx)
                    prevRx = currentRx
                    prevTx = currentTx
                    diffBytes
                }
            )
        }
    }
