/*
 * Wraps a Long flow so that every collection subscribes to the upstream through an
 * OpenVpnFilterCollector built with the given adapter.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenVpnFilter (
    private val upstream: Flow<Long>,
    private val adapter: VPNServiceAdapter
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(OpenVpnFilterCollector(collector, adapter))
    }
}
