/*
 * Waits until diffRxTxFlow reports inBytes above zero, returning false if the timeout runs out
 * first.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.secondsToMillis
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun ProtocolWG.hasTrafficDeff(
    firstTrafficAwaitTimeout: Ref.LongRef,
): Boolean {
    // The timeout is stored in the caller's ref: the constant while the screen is locked,
    // otherwise 10 s.
    firstTrafficAwaitTimeout.element =
        if (this.analyzeParams.isScreenCurrentlyLocked()) ProtocolWG.WITHOUT_INTERNET_ALIVE_TIMEOUT_SEC.secondsToMillis() else 10.secondsToMillis()
    // A timeout gives null, which becomes false.
    return withTimeoutOrNull(firstTrafficAwaitTimeout.element) {
        this.diffRxTxFlow.map { it.inBytes > 0 }.first { it }
    } ?: false
}
