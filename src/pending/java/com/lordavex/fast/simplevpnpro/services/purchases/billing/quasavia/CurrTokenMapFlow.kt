/*
 * Feeds the upstream Firebase user results through CurrTokenMapCollector on each collect, so
 * collectors receive the mapped token results, one per upstream value.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.google.firebase.auth.FirebaseUser
import com.lordavex.common.boundresource.Resourcer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrTokenMapFlow(
    private val upstream: Flow<Resourcer<FirebaseUser?>>,
    private val quasavia: BillingQuasavia,
) : Flow<Resourcer<String>> {

    override suspend fun collect(collector: FlowCollector<Resourcer<String>>) {
        upstream.collect(CurrTokenMapCollector(collector, quasavia))
    }
}
