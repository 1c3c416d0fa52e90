package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [TimedLocationId] values and forwards downstream the value itself when it is
 * activated, or `null` when it is not.
 */
class CurrentLocationNullableCollector(
    private val downstream: FlowCollector<TimedLocationId?>,
) : FlowCollector<TimedLocationId> {
    override suspend fun emit(value: TimedLocationId) {
        // A non-activated location becomes null rather than being dropped, so downstream learns
        // the activated one is gone.
        downstream.emit(if (value.isActivated) value else null)
    }
}
