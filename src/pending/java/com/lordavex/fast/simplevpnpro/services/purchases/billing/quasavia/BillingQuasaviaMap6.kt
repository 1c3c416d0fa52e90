/*
 * Adapts a flow of collection results into Booleans telling whether each successful result held
 * any element. It re-subscribes to upstream on every collect.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingQuasaviaMap6(
    private val upstream: Flow<Resourcer<Collection<*>?>>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(BillingQuasaviaMap6Collector(collector))
    }
}
