package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import kotlinx.coroutines.flow.FlowCollector

// Forwards the second element of each pair downstream.
private class MonitorIpCheckMapCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Upstream must emit Pair instances. Anything else throws ClassCastException here.
            downstream.emit((value as kotlin.Pair<*, *>).second)
        }
    }
