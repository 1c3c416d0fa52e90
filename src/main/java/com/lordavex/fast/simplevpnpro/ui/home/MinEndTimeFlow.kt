/*
 * Narrows a flow of TimedLocationId entities to their minEndTime values, so the result can feed
 * IsNotNullFlow or MillisToDurationFlow, which take nullable Longs.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MinEndTimeFlow(
    private val upstream: Flow<TimedLocationId>
) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(MinEndTimeCollector(collector))
    }
}
