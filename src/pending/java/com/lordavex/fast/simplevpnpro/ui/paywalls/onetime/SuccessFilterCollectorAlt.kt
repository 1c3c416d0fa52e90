/*
 * Passes along only the Resourcer values whose isSuccess is true, using a plain if check instead
 * of takeIf.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFilterCollectorAlt<T>(
    private val downstream: FlowCollector<Resourcer<T>>
) : FlowCollector<Resourcer<T>> {

    override suspend fun emit(value: Resourcer<T>) {
        // A value that is not a success returns without emitting, so downstream can see fewer
        // items than upstream.
        if (value.isSuccess) {
            downstream.emit(value)
        }
    }
}
