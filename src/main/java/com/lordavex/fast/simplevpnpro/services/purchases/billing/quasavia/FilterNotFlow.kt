/*
 * Wraps an upstream flow so that each collect routes its values through FilterNotCollector;
 * collectors never receive loading states.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotFlow(private val upstream: Flow<Resourcer<Boolean>>) :
    Flow<Resourcer<Boolean>> {

    override suspend fun collect(collector: FlowCollector<Resourcer<Boolean>>) {
        upstream.collect(FilterNotCollector(collector))
    }
}
