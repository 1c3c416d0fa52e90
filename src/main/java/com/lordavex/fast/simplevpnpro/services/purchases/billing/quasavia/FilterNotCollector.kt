/*
 * Drops every value whose isLoading is true and passes all other values to the downstream
 * collector unchanged and in order.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import com.lordavex.common.boundresource.Resourcer

import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector(private val downstream: FlowCollector<Resourcer<Boolean>>) :
    FlowCollector<Resourcer<Boolean>> {

    override suspend fun emit(value: Resourcer<Boolean>) {
        if (!value.isLoading) {
            downstream.emit(value)
        }
    }
}
