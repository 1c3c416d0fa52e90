/*
 * Passes the upstream strings on only while the adapter's current service type is shadowsocks,
 * gating each value through a ShadowsocksFilterCollector.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShadowsocksFilter (
    private val upstream: Flow<String>,
    private val adapter: VPNServiceAdapter
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ShadowsocksFilterCollector(collector, adapter))
    }
}
