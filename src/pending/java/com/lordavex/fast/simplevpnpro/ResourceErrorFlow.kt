/*
 * Turns a resource flow into a flow of throwables, emitting for each upstream resource the error
 * taken from its asError form, with no filtering.
 */
package com.lordavex.fast.simplevpnpro

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceErrorFlow(
    private val upstream: Flow<Resourcer>
) : Flow<Throwable> {
    override suspend fun collect(collector: FlowCollector<Throwable>) {
        upstream.collect { resource ->
            val error = resource.asError().error
            collector.emit(error)
        }
    }
}
