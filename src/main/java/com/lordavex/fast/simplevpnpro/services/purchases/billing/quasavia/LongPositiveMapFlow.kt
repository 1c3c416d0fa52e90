/*
 * Maps an upstream Long flow to Booleans through LongPositiveMapCollector on each collect; for
 * example, 5 becomes true and 0 becomes false.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPositiveMapFlow(private val upstream: Flow<Long>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LongPositiveMapCollector(collector))
    }
}
