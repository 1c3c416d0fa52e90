/*
 * Maps an upstream flow of nullable Longs to Booleans that tell, value by value, whether one was
 * present.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsNotNullFlow(
    private val upstream: Flow<Long?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsNotNullCollector(collector))
    }
}
