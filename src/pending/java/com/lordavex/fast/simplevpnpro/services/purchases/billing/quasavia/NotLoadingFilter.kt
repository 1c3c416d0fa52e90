package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import tk.FlowCollector

// Passes on every resource that is not in the loading state.
class NotLoadingFilter<T : Any>(
    private val downstream: FlowCollector<Resourcer<T>>
) : FlowCollector<Resourcer<T>> {
    override suspend fun emit(value: Resourcer<T>) {
        // Values with isLoading set are dropped; every other state passes through unchanged and in
        // order.
        if (!value.isLoading)
            downstream.emit(value)
    }
}
