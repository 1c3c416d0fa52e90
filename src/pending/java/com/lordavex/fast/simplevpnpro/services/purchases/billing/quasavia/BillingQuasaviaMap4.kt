package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold: every collect restarts upstream, with a new collector sharing this quasavia instance.
 */
class BillingQuasaviaMap4(
    private val upstream: Flow<Resourcer<String?>>,
    private val quasavia: BillingQuasavia
) : Flow<Unit?> {

    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect(BillingQuasaviaMap4Collector(collector, quasavia))
    }
}
