/*
 * Reduces each upstream value to (true, timeout seconds), (false, timeout seconds) or nothing,
 * keeping its state in Ref objects shared across emissions and with whoever created them.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.currentTimeMillis
import com.lordavex.common.secondsToMillis
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class HandshakeSecondsCollector(
    private val collector: FlowCollector<Pair<Boolean, Int>>,
    private val isFirstIteration: Ref.BooleanRef,
    private val previousHandshakeTime: Ref.LongRef,
    private val wg: ProtocolWG
) : FlowCollector<vd.c> {

    override suspend fun emit(value: vd.c) {
        // Only on the first emission, a stored value equal to a() drops by one; a nonzero a()
        // overwrites it anyway, so the change lasts only when a() is 0.
        if (isFirstIteration.element) {
            isFirstIteration.element = false

            if (previousHandshakeTime.element == value.a()) {
                previousHandshakeTime.element = previousHandshakeTime.element - 1L
            }
        }

        // The config is reread on every emission, and its timeout is also written to
        // wg.lastHsTimeoutSec.
        val config = wg.vConfigRepo.getConfig().first()
        val hsTimeoutSec = config.hsTimeoutSec
        wg.lastHsTimeoutSec = hsTimeoutSec
        val hsTimeoutMillis = hsTimeoutSec.secondsToMillis()

        val shouldUpdateLastHsTime = value.a() != 0L
        // Example with stored 1000, timeout 30000 ms and a() of 0: at time 40000, 31000 < 40000,
        // so false is emitted; at time 20000, nothing is emitted.
        val isHandshakeFailed =
            !shouldUpdateLastHsTime &&
                    previousHandshakeTime.element + hsTimeoutMillis < currentTimeMillis()
        if (shouldUpdateLastHsTime) {
            previousHandshakeTime.element = value.a()
        }

        when {
            isHandshakeFailed -> collector.emit(false to hsTimeoutSec)
            shouldUpdateLastHsTime -> collector.emit(true to hsTimeoutSec)
        }
    }
}
