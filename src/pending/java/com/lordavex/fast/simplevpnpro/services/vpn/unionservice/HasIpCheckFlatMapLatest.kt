/*
 * Each invocation builds new tracking refs and collects HasIpCheckFlow over wg.backendStatistics.
 * Every pair that flow yields goes into the caller's collector until the flow ends or is
 * cancelled.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.currentTimeMillis
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Restarts IP-check tracking on every trigger and forwards (hasIpCheck, timeoutSec) pairs from the backend statistics.
internal class HasIpCheckFlatMapLatest(
    private val wg: ProtocolWG,
    private val ipCheckTimeoutSec: Int?,
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Boolean, Int>>, value: Unit) {
        val lastIPCheckSaved = Ref.LongRef()
        val lastIPCheckMillis = Ref.LongRef()
        // Seeding with now starts the timeout at this invocation, so false is emitted only after
        // timeoutSec has passed. lastIPCheckSaved starts at 0.
        lastIPCheckMillis.element = currentTimeMillis()
        collector.emitAll(
            HasIpCheckFlow(
                upstream = wg.backendStatistics,
                lastIPCheckSaved = lastIPCheckSaved,
                lastIPCheckMillis = lastIPCheckMillis,
                ipCheckTimeoutSec = ipCheckTimeoutSec,
                wg = wg,
            )
        )
    }
}
