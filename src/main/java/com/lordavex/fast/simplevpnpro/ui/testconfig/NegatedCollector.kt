package com.lordavex.fast.simplevpnpro.ui.testconfig

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the logical negation of each upstream value to [collector].
 */
class NegatedCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    /**
     * One value out per value in, so count and order are kept.
     */
    override suspend fun emit(value: Boolean) {
        collector.emit(!value)
    }
}
