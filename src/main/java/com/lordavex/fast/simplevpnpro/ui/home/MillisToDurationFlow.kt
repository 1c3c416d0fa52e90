/*
 * Exposes an upstream flow of nullable millisecond counts as nullable Durations, wrapping each
 * collector in a new converting collector.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration

class MillisToDurationFlow(
    private val upstream: Flow<Long?>
) : Flow<Duration?> {

    override suspend fun collect(collector: FlowCollector<Duration?>) {
        upstream.collect(MillisToDurationCollector(collector))
    }
}
