/*
 * Boolean flow that, on each collect, relays every upstream value inverted through a
 * NegatedCollector.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NegatedFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NegatedCollector(collector))
    }
}
