/*
 * Filtering stage for StartConnectFilter1 that forwards a value only when it reports itself
 * activated.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

// Passes on only activated location ids
class StartConnectFilter1Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a TimedLocationId or the cast throws; inactive values are dropped
        // without emitting anything.
        if ((value as TimedLocationId).isActivated()) collector.emit(value)
    }
}
