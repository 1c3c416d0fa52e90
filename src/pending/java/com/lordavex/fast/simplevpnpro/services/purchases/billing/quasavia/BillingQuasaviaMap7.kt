/*
 * Adapts premium-state results into Booleans telling whether a premium period is present. Each
 * collect starts a new upstream collection with its own collector and emits one value per item.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingQuasaviaMap7(
    private val upstream: Flow<Resourcer<DevicePremiumStateResponse?>>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(BillingQuasaviaMap7Collector(collector))
    }
}
