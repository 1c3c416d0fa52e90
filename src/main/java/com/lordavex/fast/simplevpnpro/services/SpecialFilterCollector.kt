/*
 * Passes a TimedLocationId downstream only when isActivated is true. Any other value is dropped,
 * so the downstream gets no emission for it.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

private class SpecialFilterCollector(
    private val downstream: FlowCollector<TimedLocationId>
) : FlowCollector<TimedLocationId> {
    override suspend fun emit(value: TimedLocationId) {
        if (value.isActivated) downstream.emit(value)
    }
}
