/*
 * Wraps an upstream flow of pairs so that collecting it yields each pair's second element, through
 * MonitorIpCheckMapCollector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MonitorIpCheckMapFlow(private val upstream: Flow<*>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MonitorIpCheckMapCollector(collector))
        }
    }
