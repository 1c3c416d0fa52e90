/*
 * Wraps an upstream flow of timed location ids so that collectors see only the activated entries,
 * in upstream order.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivatedLocationFlow(private val upstream: Flow<TimedLocationId>):
    Flow<TimedLocationId> {
    override suspend fun collect(collector: FlowCollector<TimedLocationId>) {
        // Filtering happens inside the upstream's emit calls, once for each collection.
        upstream.collect(ActivatedLocationCollector(collector))
    }

}
