/*
 * Clamps each Int passed downstream to at most 99, so 150 arrives as 99.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector

internal class CappedAt99Collector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(value.coerceAtMost(99))
    }
}
