package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import kotlinx.coroutines.flow.FlowCollector

class BillingQuasaviaMap7Collector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<Resourcer<DevicePremiumStateResponse?>> {

    override suspend fun emit(value: Resourcer<DevicePremiumStateResponse?>) {
        // The short-circuit leaves data unread unless the result is a success. For example, a
        // premium_period of length 0 gives false, and one of length 3 gives true. A success is
        // expected to carry non-null data.
        collector.emit(
            value.isSuccess
                    &&
                    (value.asSuccess().data as DevicePremiumStateResponse).premium_period.length > 0
        )
    }
}
