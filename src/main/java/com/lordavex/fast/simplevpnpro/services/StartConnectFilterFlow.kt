/*
 * Filters its upstream lazily: nothing runs until collect, which passes each value through
 * StartConnectFilterCollector.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class StartConnectFilterFlow(
    private val upstream: Flow<TimedLocationId>,
) : Flow<TimedLocationId> {
    override suspend fun collect(collector: FlowCollector<TimedLocationId>) {
        // Each collect call wraps its collector in a new filter.
        upstream.collect(StartConnectFilterCollector<TimedLocationId>(collector))
    }
}
