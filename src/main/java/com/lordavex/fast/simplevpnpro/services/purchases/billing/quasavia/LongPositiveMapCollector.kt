/*
 * Turns each Long into true when it is above zero, so 0 and negatives become false.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import kotlinx.coroutines.flow.FlowCollector

class LongPositiveMapCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        downstream.emit(value > 0)
    }
}
