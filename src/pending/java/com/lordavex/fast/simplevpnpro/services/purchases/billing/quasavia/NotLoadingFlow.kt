/*
 * Wraps an upstream resource flow. On each collect it routes values through NotLoadingFilter, so
 * collectors receive only resources that are not loading.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import tk.Flow
import tk.FlowCollector

class NotLoadingFlow<T : Any>(
    private val upstream: Flow<Resourcer<T>>
) : Flow<Resourcer<T>> {
    override suspend fun collect(collector: FlowCollector<Resourcer<T>>) {
        upstream.collect(NotLoadingFilter(collector))
    }
}
