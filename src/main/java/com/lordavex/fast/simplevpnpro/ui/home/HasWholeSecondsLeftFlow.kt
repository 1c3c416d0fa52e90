/*
 * Adapts a flow of nullable Durations into a Boolean flow, and each collect call wraps its own
 * collector in HasWholeSecondsLeftCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class HasWholeSecondsLeftFlow(
    private val upstream: Flow<Duration?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            HasWholeSecondsLeftCollector(collector),
        )
    }
}
