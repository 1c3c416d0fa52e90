package com.lordavex.fast.simplevpnpro.ui.home

import kotlin.time.Duration
import kotlinx.coroutines.flow.FlowCollector

private class NoWholeSecondsLeftCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Duration?> {
    override suspend fun emit(value: Duration?) {
        // Null also gives false, so this is not HasWholeSecondsLeftCollector's negation; 500 ms gives true.
        collector.emit(value?.let { it.inWholeSeconds <= 0L } ?: false)
    }
}
