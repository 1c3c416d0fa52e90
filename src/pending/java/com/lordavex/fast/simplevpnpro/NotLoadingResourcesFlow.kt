/*
 * Wraps an upstream resource flow and forwards every resource whose isLoading is false, dropping
 * loading ones; upstream is collected afresh for each collector.
 */
package com.lordavex.fast.simplevpnpro

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingResourcesFlow(
    private val upstream: Flow<Resourcer>
) : Flow<Resourcer> {
    override suspend fun collect(collector: FlowCollector<Resourcer>) {
        upstream.collect { resource ->
            if (!resource.isLoading()) {
                collector.emit(resource)
            }
        }
    }
}
