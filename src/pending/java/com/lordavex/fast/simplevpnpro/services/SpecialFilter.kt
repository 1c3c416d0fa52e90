/*
 * A Flow that keeps only the activated TimedLocationId values by collecting upstream through
 * SpecialFilterCollector. Each collect runs the upstream again.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpecialFilter(
    private val upstream: Flow<TimedLocationId>
) : Flow<TimedLocationId> {
    override suspend fun collect(collector: FlowCollector<TimedLocationId>) {
        upstream.collect(SpecialFilterCollector(collector))
    }
}
