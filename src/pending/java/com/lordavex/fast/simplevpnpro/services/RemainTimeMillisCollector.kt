/*
 * Emits the milliseconds left until a TimedLocationId's earliest end time, clamped at zero, or
 * null when that location has no end time.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

class RemainTimeMillisCollector<T>(
    private val collector: FlowCollector<Long?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val minEndTime = (value as TimedLocationId).getMinEndTime()
        val remainTimeMillis = minEndTime?.let { endTime ->
            val curTime = currentTimeMillis()
            // For an end time of 5000 at time 7000, this gives -2000, which is emitted as 0. For
            // an end time of 9000 at time 7000, it emits 2000.
            val remainTime = endTime - curTime
            if (remainTime < 0L) 0L else remainTime
        }
        collector.emit(remainTimeMillis)
    }
}
