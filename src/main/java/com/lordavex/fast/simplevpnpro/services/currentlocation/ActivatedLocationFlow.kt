/*
 * Filters a stream of timed location ids and passes downstream only those whose isActivated flag
 * is true, dropping the rest without buffering.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivatedLocationFlow(private val upstream: Flow<TimedLocationId>) : Flow<TimedLocationId> {
    override suspend fun collect(collector: FlowCollector<TimedLocationId>) {
        upstream.collect { timedLocationId -> if (timedLocationId.isActivated) collector.emit(timedLocationId) }
    }
}
