package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.secondsToMillis
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Emits elapsed milliseconds starting at `0`, increasing by [secondsToMillis]`(1)` ms
 * every second while the coroutine is active.
 */
internal suspend fun connectDurationTicker(
    collector: FlowCollector<Long>,
) {
    var elapsed = 0L
    // Emitting before incrementing makes the first value 0, sent at once, not after a second's
    // wait.
    while (currentCoroutineContext().isActive) {
        collector.emit(elapsed)
        elapsed += secondsToMillis(1)
        delay(secondsToMillis(1))
    }
}
