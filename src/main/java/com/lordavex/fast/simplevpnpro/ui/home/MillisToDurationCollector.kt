/*
 * Turns each nullable count of milliseconds into a Duration before passing it downstream, so 1500
 * becomes 1.5 seconds, while null stays null rather than becoming zero.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MillisToDurationCollector(
    private val downstream: FlowCollector<Duration?>
) : FlowCollector<Long?> {

    override suspend fun emit(value: Long?) {
        // The value is a time in milliseconds.
        val duration: Duration? = if (value != null) value.toDuration(DurationUnit.MILLISECONDS) else null
        downstream.emit(duration)
    }
}
