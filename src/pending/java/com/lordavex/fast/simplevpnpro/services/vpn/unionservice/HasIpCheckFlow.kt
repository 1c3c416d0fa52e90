/*
 * Adapts an upstream HandshakeSample flow so that each collection passes through a
 * HasIpCheckCollector and yields (hasIpCheck, timeoutSec) pairs.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import vpnbackend.HandshakeSample

internal class HasIpCheckFlow(
    private val upstream: Flow<HandshakeSample>,
    private val lastIPCheckSaved: Ref.LongRef,
    private val lastIPCheckMillis: Ref.LongRef,
    private val ipCheckTimeoutSec: Int?,
    private val wg: ProtocolWG,
) : Flow<Pair<Boolean, Int>> {
    /**
     * Every collection of this instance shares the refs, so a second collect resumes from the
     * saved check and timestamp instead of starting over.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        upstream.collect(
            HasIpCheckCollector(
                downstream = collector,
                lastIPCheckSaved = lastIPCheckSaved,
                lastIPCheckMillis = lastIPCheckMillis,
                ipCheckTimeoutSec = ipCheckTimeoutSec,
                wg = wg,
            )
        )
    }
}
