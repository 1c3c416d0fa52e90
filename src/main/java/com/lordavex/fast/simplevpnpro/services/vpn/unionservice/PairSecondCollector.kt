/*
 * Forwards the second component of each pair to the wrapped collector and discards the first.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

class PairSecondCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Pair<*, T>> {

    override suspend fun emit(value: Pair<*, T>) {
        collector.emit(value.second)
    }
}
