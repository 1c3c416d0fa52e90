/*
 * Maps one premium-state result to whether restore is available and forwards that to the wrapped
 * collector.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import kotlinx.coroutines.flow.FlowCollector

class BillingQuasaviaMap5Collector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<Resourcer<DevicePremiumStateResponse?>> {

    override suspend fun emit(value: Resourcer<DevicePremiumStateResponse?>) {
        // Any non-success emits false without reading data. A success emits its
        // is_restore_available value, which assumes the success carries non-null data. Null is
        // never emitted despite the Boolean? type.
        collector.emit(
            value.isSuccess && (value.asSuccess().data as DevicePremiumStateResponse).is_restore_available
        )
    }
}
