/*
 * Turns a flow of timestamps into a flow of booleans, each true only while that timestamp is later
 * than the current time.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PremiumEnabledMapFlow<T>(
    private val unsafeTransform: Flow<Number>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        unsafeTransform.collect(PremiumEnabledMapCollector<T>(collector))
    }
}
