/*
 * Wraps a downstream collector and forwards only successful Resourcer values. SuccessFilterFlow
 * routes its upstream through it.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

/** [FlowCollector], который пропускает в downstream только успешные [Resourcer]-эмиты. */
internal class SuccessFilterCollector<T>(
    private val downstream: FlowCollector<Resourcer<T>>,
) : FlowCollector<Resourcer<T>> {
    override suspend fun emit(value: Resourcer<T>) {
        // Non-success values are dropped, not buffered or reported.
        if (value.isSuccess) {
            downstream.emit(value)
        }
    }
}
