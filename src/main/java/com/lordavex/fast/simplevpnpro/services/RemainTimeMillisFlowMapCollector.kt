/*
 * Turns each TimedLocationId into the milliseconds left until its minEndTime, or null when it has
 * none, and passes that downstream.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

private class RemainTimeMillisFlowMapCollector(
    private val downstream: FlowCollector<Long?>
) : FlowCollector<TimedLocationId> {
    override suspend fun emit(value: TimedLocationId) {
        val minEndTime = value.minEndTime
        // For example, minEndTime 5000 with the clock at 7000 gives -2000, which is clamped to 0.
        val remainMs = if (minEndTime != null) {
            (minEndTime - currentTimeMillis()).coerceAtLeast(0)
        } else null

        downstream.emit(remainMs)
    }
}
