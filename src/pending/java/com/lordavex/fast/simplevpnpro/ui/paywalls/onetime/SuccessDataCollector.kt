/*
 * Unwraps each upstream Resourcer with asSuccess and forwards only its data to the wrapped
 * downstream collector.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessDataCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Resourcer<T>> {

    override suspend fun emit(value: Resourcer<T>) {
        // Every value is unwrapped here, because no success check happens in this collector.
        downstream.emit(value.asSuccess().data)
    }
}
