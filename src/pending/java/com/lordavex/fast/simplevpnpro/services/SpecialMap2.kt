/*
 * A Boolean flow that says, for each upstream timestamp, whether it is still later than the clock,
 * using SpecialMap2Collector.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpecialMap2(private val upstream: Flow<Long>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialMap2Collector(collector))
    }
}
