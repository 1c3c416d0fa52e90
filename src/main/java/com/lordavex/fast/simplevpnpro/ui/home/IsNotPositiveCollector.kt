/*
 * Maps each nullable Long downstream to whether it is zero or negative.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector

internal class IsNotPositiveCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // Null gives false, not true.
        collector.emit(value?.let { it <= 0L } ?: false)
    }
}
