/*
 * Passes only false values from an untyped flow on to a wrapped collector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

// Forwards only false values downstream.
private class MonitorIpCheckFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or non-Boolean value throws on this cast.
            if (!(value as Boolean)) downstream.emit(value)
        }
    }
