/*
 * Wraps an upstream Number flow so that collectors receive only values emitted while the adapter
 * reports shadowsocks, filtered by ShadowsocksLongCollector.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShadowsocksLongFilter(
    private val upstream: Flow<Number>,
    private val adapter: VPNServiceAdapter
) : Flow<Number> {
    override suspend fun collect(collector: FlowCollector<Number>) {
        upstream.collect(ShadowsocksLongCollector(collector, adapter))
    }
}
