/*
 * Passes upstream strings on only while the adapter's current service type is xray, collecting
 * through a new XrayFilterCollector on each subscription.
 */
package com.lordavex.fast.simplevpnpro.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class XrayFilter (
    private val upstream: Flow<String>,
    private val adapter: VPNServiceAdapter
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(XrayFilterCollector(collector, adapter))
    }
}
