/*
 * Wraps an upstream Number flow so that collectors see only values emitted while the adapter
 * reports xray, filtering through XrayLongCollector.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class XrayLongFilter(
    private val upstream: Flow<Number>,
    private val adapter: VPNServiceAdapter
) : Flow<Number> {
    override suspend fun collect(collector: FlowCollector<Number>) {
        upstream.collect(XrayLongCollector(collector, adapter))
    }
}
