/*
 * Forwards null once when the given Long is null, and otherwise emits everything
 * connectEndTimeFlow produces for that value.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private class HomeViewModelSpecialFlatMapLatest5 {
    suspend operator fun invoke(collector: FlowCollector<Long?>, value: Long?) {
        // Returns only after the chosen flow completes.
        collector.emitAll(
            if (value == null) {
                flowOf(null)
            } else {
                connectEndTimeFlow(value)
            },
        )
    }
}
