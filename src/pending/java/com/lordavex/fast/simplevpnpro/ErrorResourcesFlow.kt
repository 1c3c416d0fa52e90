/*
 * Wraps an upstream resource flow and forwards only the resources whose isError is true, dropping
 * all others; upstream is collected afresh for each collector.
 */
package com.lordavex.fast.simplevpnpro

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorResourcesFlow(
    private val upstream: Flow<Resourcer>
) : Flow<Resourcer> {
    override suspend fun collect(collector: FlowCollector<Resourcer>) {
        upstream.collect { resource ->
            if (resource.isError()) {
                collector.emit(resource)
            }
        }
    }
}
