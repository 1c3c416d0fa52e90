/*
 * Forwards only false values to the wrapped collector; every true emission is dropped, so
 * downstream sees false only.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

class FalseFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value.not()) {
            collector.emit(value)
        }
    }
}
