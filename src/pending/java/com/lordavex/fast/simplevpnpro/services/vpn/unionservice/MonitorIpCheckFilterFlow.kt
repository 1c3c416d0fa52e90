/*
 * Wraps an upstream flow so that collecting it passes only false values, through
 * MonitorIpCheckFilterCollector around the caller's collector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MonitorIpCheckFilterFlow(private val upstream: Flow<*>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MonitorIpCheckFilterCollector(collector))
        }
    }
