/*
 * Turns each nullable string from upstream into a TimedLocationId by passing it to the manager's
 * fromJsonStringOrGetDefault, emitting one id per upstream value in order.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimedLocationIdFlow(
    private val upstream: Flow<String?>,
    private val manager: LocationRestrictionsManager
): Flow<TimedLocationId> {

    override suspend fun collect(collector: FlowCollector<TimedLocationId>) {
        upstream.collect {
            val id = manager.fromJsonStringOrGetDefault(it)
            collector.emit(id)
        }
    }
}
