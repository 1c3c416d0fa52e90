/*
 * Forwards only the minEndTime of each TimedLocationId it receives, dropping the entity's other
 * fields, into a collector of nullable Longs.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

class MinEndTimeCollector(
    private val downstream: FlowCollector<Long?>
) : FlowCollector<TimedLocationId> {

    override suspend fun emit(value: TimedLocationId) {
        downstream.emit(value.minEndTime)
    }
}
