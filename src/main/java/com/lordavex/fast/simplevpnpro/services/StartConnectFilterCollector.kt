/*
 * Wraps a downstream collector and forwards to it only the TimedLocationId values that are
 * activated.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

public class StartConnectFilterCollector<T>(
    private val downstream: FlowCollector<TimedLocationId>,
) : FlowCollector<TimedLocationId> {
    override suspend fun emit(value: TimedLocationId) {
        // Inactive values are dropped with no error or signal.
        if (value.isActivated) {
            downstream.emit(value)
        }
    }
}
