/*
 * Inverts every value of an upstream Boolean flow, applying NegatedBooleanCollector afresh each
 * time the flow is collected.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NegatedBooleanFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            NegatedBooleanCollector(collector),
        )
    }
}
