/*
 * Maps each upstream value, taken as a Resourcer of a premium state response, with
 * SubscriptionPayDateMapper as the success mapping, and emits the result downstream.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PayDateResourceCollector(
    private val downstream: FlowCollector<Any>,
    private val viewModel: SubscriptionViewModel,
) : FlowCollector<Any> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        // Because of erasure, the cast checks only that the value is a Resourcer. A wrong payload
        // type surfaces later, inside the mapper.
        downstream.emit((value as Resourcer<DevicePremiumStateResponse>).map(success = SubscriptionPayDateMapper(viewModel)))
    }
}
