/*
 * Picks the Boolean flow that the collector receives. When the internet-alive checker is on, it is
 * a new IP-check loop with a one-second minimum interval. Otherwise it is an empty flow that
 * completes without emitting.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.secondsToMillis
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

private class ProtocolXrayFlatMapTransform(val xray: ProtocolXray) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, xrUseInternetAliveChecker: Boolean) {
        collector.emitAll(
            when (xrUseInternetAliveChecker) {
                true -> {
                    val minIpCheckIntervalMillis = 1.secondsToMillis()
                    // Made new on each call and starts at 0, so failure counts never carry over
                    // from an earlier loop.
                    val failedAttempts = Ref.IntRef()
                    val collector = ProtocolXrayIpCheckFailedFlow(
                        xray = xray,
                        failedAttempts = failedAttempts,
                        minIpCheckIntervalMillis = minIpCheckIntervalMillis
                    )
                    flow { collector(this) }
                }
                false -> emptyFlow()
            }
        )
    }
}
