/*
 * Turns each upstream value into a flag showing whether it is later than the current time, by
 * wrapping the downstream collector in PremiumEnabledFlowCollector.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumEnabledFlow<T>(
    private val upstream: Flow<T>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PremiumEnabledFlowCollector(collector))
    }
}
