/*
 * Maps each nullable Duration downstream to whether any whole second remains.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlin.time.Duration
import kotlinx.coroutines.flow.FlowCollector

internal class HasWholeSecondsLeftCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Duration?> {
    override suspend fun emit(value: Duration?) {
        // Null gives false, and 999 ms truncates to zero whole seconds, which also gives false.
        collector.emit(value?.let { it.inWholeSeconds > 0L } ?: false)
    }
}
