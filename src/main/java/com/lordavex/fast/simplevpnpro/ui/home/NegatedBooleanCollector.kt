/*
 * Forwards each Boolean downstream inverted, so true arrives as false and false as true.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.FlowCollector

internal class NegatedBooleanCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(!value)
    }
}
