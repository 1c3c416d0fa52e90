/*
 * Counts elapsed connection time in milliseconds, from zero, until the coroutine is cancelled.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal suspend fun FlowCollector<Long>.emitConnectDurationMillis() {
    var counter: Long = 0
    while (coroutineContext.isActive) {
        // Emitting before the delay gives collectors 0 at once, then one secondsToMillis(1) step
        // more each tick.
        emit(counter)

        counter += secondsToMillis(1)
        delay(secondsToMillis(1))
    }
}
