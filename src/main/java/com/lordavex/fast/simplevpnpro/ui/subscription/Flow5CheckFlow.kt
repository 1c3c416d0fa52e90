/*
 * Wraps an untyped upstream as a Boolean flow by collecting it through a Flow5CheckCollector. That
 * collector forwards one FLOW5 check per upstream value.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Flow5CheckFlow(
    private val upstream: Flow<Any>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing runs until this flow is collected.
        upstream.collect(
            Flow5CheckCollector(
                collector,
            )
        )
    }
}
