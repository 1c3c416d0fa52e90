/*
 * Turns backend samples into (hasIpCheck, timeoutSec) pairs. A newer nonzero lastIpCheck resets
 * the wall-clock time of the last check. A pair is emitted only when that time is older than the
 * timeout or the sample has a check.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.currentTimeMillis
import com.lordavex.common.secondsToMillis
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import vpnbackend.HandshakeSample

internal class HasIpCheckCollector(
    private val downstream: FlowCollector<Pair<Boolean, Int>>,
    private val lastIPCheckSaved: Ref.LongRef,
    private val lastIPCheckMillis: Ref.LongRef,
    private val ipCheckTimeoutSec: Int?,
    private val wg: ProtocolWG,
) : FlowCollector<HandshakeSample> {
    override suspend fun emit(value: HandshakeSample) {
        val hasIpCheck = value.lastIpCheck() != 0L
        // Only a strictly larger lastIpCheck counts as new. A repeated value leaves the timestamp
        // unchanged, so the timeout keeps running.
        if (hasIpCheck && lastIPCheckSaved.element < value.lastIpCheck()) {
            lastIPCheckSaved.element = value.lastIpCheck()
            lastIPCheckMillis.element = currentTimeMillis()
        }

        // A null argument falls back to the first config value. A locked screen then overrides
        // either one, and the result is stored on wg.
        var timeoutSec =
            ipCheckTimeoutSec ?: wg.vConfigRepo.getConfig().first().ipCheckTimeoutSec
        if (wg.analyzeParams.isScreenCurrentlyLocked())
            timeoutSec = ProtocolWG.WITHOUT_INTERNET_ALIVE_TIMEOUT_SEC
        wg.lastIPCheckTimeoutSec = timeoutSec

        val timeoutMillis = secondsToMillis(timeoutSec)
        val result: Pair<Boolean, Int>? = when {
            // The timeout is tested first, so a stale check gives false even when hasIpCheck is
            // true. For example, a check at 10000 ms with a 30 s timeout gives (false, 30) at
            // 40001 ms.
            lastIPCheckMillis.element + timeoutMillis < currentTimeMillis() -> false to timeoutSec
            hasIpCheck -> true to timeoutSec
            else -> null
        }
        result?.let { downstream.emit(it) }
    }
}
