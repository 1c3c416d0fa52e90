/*
 * Maps each TimedLocationId to the milliseconds left until its minEndTime and emits that to the
 * wrapped collector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

class RemainTimeMapCollector(private val collector: FlowCollector<Long?>) : FlowCollector<TimedLocationId> {
    /**
     * A null minEndTime stays null, and an end time already passed gives 0.
     */
    override suspend fun emit(value: TimedLocationId) = collector.emit(value.minEndTime?.minus(currentTimeMillis())?.coerceAtLeast(0L))
}
