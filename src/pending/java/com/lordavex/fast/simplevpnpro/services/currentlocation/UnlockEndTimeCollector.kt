/*
 * Adapts a TimedLocationId collector to a Long one by forwarding only each value's unlockEndTime
 * downstream.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

class UnlockEndTimeCollector(private val downstream: FlowCollector<Long>) : FlowCollector<TimedLocationId> {
    override suspend fun emit(value: TimedLocationId) {
        downstream.emit(value.unlockEndTime)
    }
}
