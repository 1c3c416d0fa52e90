package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

class BillingQuasaviaMap6Collector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<Resourcer<Collection<*>?>> {

    override suspend fun emit(value: Resourcer<Collection<*>?>) {
        // For example, a success holding an empty list emits false, and a success holding one
        // element emits true. Any non-success emits false.
        collector.emit(
            value.isSuccess && (value.asSuccess().data as Collection<*>).isNotEmpty()
        )
    }
}
