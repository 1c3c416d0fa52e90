/*
 * Forwards to the downstream collector only the Resourcer values whose isSuccess is true, and
 * silently drops every other value.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFilterCollector<T>(
    private val downstream: FlowCollector<Resourcer<T>>
) : FlowCollector<Resourcer<T>> {

    override suspend fun emit(value: Resourcer<T>) {
        // takeIf yields null for a non-success value, so the let block and its emit are skipped.
        value.takeIf { it.isSuccess }?.let { success ->
            downstream.emit(success)
        }
    }
}
