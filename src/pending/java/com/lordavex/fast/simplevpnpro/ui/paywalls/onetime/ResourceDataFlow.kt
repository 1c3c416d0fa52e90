/*
 * Turns a flow of resources into a flow of their data by collecting the source through
 * ResourceDataCollector on each collect.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceDataFlow<T>(private val source: Flow<Resourcer<T>>): Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(ResourceDataCollector(collector as FlowCollector<T?>))
    }
}
