/*
 * Maps an upstream flow of pairs to their second components, wrapping each caller's collector in a
 * new PairSecondCollector per collect call.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairSecondFlow<T>(
    private val upstream: Flow<Pair<*, T>>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(PairSecondCollector(collector))
    }
}
