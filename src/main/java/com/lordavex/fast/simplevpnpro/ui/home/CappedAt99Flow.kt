/*
 * Wraps an upstream Int flow so that each collection routes its values through
 * CappedAt99Collector, capping them at 99.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CappedAt99Flow(
    private val upstream: Flow<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            CappedAt99Collector(collector),
        )
    }
}
