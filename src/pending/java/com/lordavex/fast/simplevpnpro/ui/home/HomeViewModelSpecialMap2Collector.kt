/*
 * Emits true when a list holds any element outside model.timePackOrNonePrem, and an empty list
 * gives false.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector

internal class HomeViewModelSpecialMap2Collector(
    private val collector: FlowCollector<Boolean>,
    private val model: HomeViewModel,
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        collector.emit(
            buildList {
                addAll(value)
                // Removes every occurrence, so [a, a, b] minus [a] leaves [b] and gives true.
                removeAll(model.timePackOrNonePrem)
            }.isNotEmpty(),
        )
    }
}
