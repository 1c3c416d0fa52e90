/*
 * Passes a value downstream only when its TimedLocationId reports isActivated, and drops every
 * other value without emitting anything.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

class ActivatedLocationFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a TimedLocationId, or this cast throws before any filtering takes
        // place.
        val isLocationActivated = (value as TimedLocationId).isActivated()

        if (isLocationActivated) {
            collector.emit(value)
        }
    }
}
