/*
 * Turns a flow of nullable Longs into a Boolean flow by routing every value through
 * IsNotPositiveCollector on collection.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class IsNotPositiveFlow(
    private val upstream: Flow<Long?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            IsNotPositiveCollector(collector),
        )
    }
}
