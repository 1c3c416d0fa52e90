/*
 * Unwraps each incoming resource as a success and passes its data, which may be null, to the
 * downstream collector.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

class ResourceDataCollector<T>(private val downstream: FlowCollector<T?>): FlowCollector<Resourcer<T>> {
    override suspend fun emit(value: Resourcer<T>) {
        return downstream.emit(value.asSuccess().data)
    }
}
