/*
 * Maps each timestamp in milliseconds to whether it is still after the current clock. A value
 * equal to now gives false.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import kotlinx.coroutines.flow.FlowCollector

private class SpecialMap2Collector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        downstream.emit(value > currentTimeMillis())
    }
}
